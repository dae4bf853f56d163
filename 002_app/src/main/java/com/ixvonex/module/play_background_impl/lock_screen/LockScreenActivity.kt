package com.ixvonex.module.play_background_impl.lock_screen

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.base.MvvmActivity
import app.binder.ScreenLifecycle
import app.dialog.SaveMode
import app.layout.LayoutConfig
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.player.background.guide_dialog.LockScreenRemindingViewModel

/**
 * Shows the lock-screen player page over the lock screen, and closes when the page is unlocked or
 * the user unlocks the device.
 */
class LockScreenActivity : MvvmActivity() {

    override fun createViewModel(): ScreenLifecycle =
        getActivityViewModel(LockScreenRemindingViewModel::class.java)

    /** The lock-screen reminder's empty root, which the page's dialog covers. */
    override fun getLayoutConfig() = LayoutConfig(R.layout.a7, 33)

    private val userPresent = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        registerReceiver(userPresent, IntentFilter(Intent.ACTION_USER_PRESENT))
        if (savedInstanceState == null) {
            LockScreenDialog().showInStack(listOf(SaveMode.Append), supportFragmentManager)
        }
    }

    override fun finish() {
        // Unlocked on the page: the device's own lock screen is asked to go as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
        }
        super.finish()
    }

    override fun onDestroy() {
        unregisterReceiver(userPresent)
        super.onDestroy()
    }
}
