/*
 * Shows a reminder dialog on top of the lock screen. On creation it picks a dark or light theme,
 * lets the window show while locked and turn the screen on, and acquires a wake lock through
 * WakeLockHelper with a timeout of 10000. Each resume shows one of two dialogs, depending on
 * ChannelOpener.canOpen. When that returns true, the background player service is stopped and a
 * LockScreenRemindDialog is shown. Otherwise a permission popup is shown with a tracking transmit.
 * Setting shouldDismissKeyguard before the activity is destroyed makes it ask the system to
 * dismiss the keyguard.
 */
package org.schabi.newpipe.player.background.guide_dialog

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import app.base.MvvmActivity
import app.binder.ScreenLifecycle
import lanvotix.LanvoTixTransmitManager
import navigation.ChannelOpener
import device.WakeLockHelper
import dialog.CommonDialog
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig
import app.lockscreen.LockScreenFinishAction
import app.lockscreen.LockScreenFinishWithTrackingAction
import app.lockscreen.LockScreenRemindDialog
import app.lockscreen.OpenMainClickAction
import app.lockscreen.RemindPositiveClickAction
import org.schabi.newpipe.App
import org.schabi.newpipe.player.MainPlayer
import popup.PopupPermissionDialog
import clipboard.ScriptFiles

class LockScreenRemindingActivity : MvvmActivity() {

    override fun createViewModel(): ScreenLifecycle =
        getActivityViewModel(LockScreenRemindingViewModel::class.java)

    override fun getLayoutConfig() = LayoutConfig(R.layout.a7, 33)

    @JvmField
    var shouldDismissKeyguard = false

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default one; 0 means no
        // enter animation for the screen beneath.
        overridePendingTransition(0, R.anim.ad)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so views created there use it.
        setTheme(if (ScriptFiles.isDarkTheme(this)) R.style.hg else R.style.hf)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onCreate(savedInstanceState)
        // API 27 and up use the activity methods; older versions need the equivalent window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }
        WakeLockHelper(applicationContext).acquire(10000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal is only requested on API 26 and up, where requestDismissKeyguard exists; older
        // versions keep the keyguard, and the null callback means no result is reported.
        if (shouldDismissKeyguard) {
            val manager =
                getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.requestDismissKeyguard(this, null)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to the activity shows a dialog again.
        if (ChannelOpener.canOpen(this)) {
            // Stops the MainPlayer service through the application context before the reminder
            // appears.
            App.getApp().stopService(Intent(App.getApp(), MainPlayer::class.java))
            LockScreenRemindDialog().apply {
                arguments = CommonDialog.createArguments(
                    R.string.c3,
                    R.string.bv,
                    R.string.by,
                    null
                )
                dismissListener = LockScreenFinishAction(this@LockScreenRemindingActivity)
                viewListener = OpenMainClickAction(this@LockScreenRemindingActivity)
            }.show(supportFragmentManager)
        } else {
            // One transmit object is shared by the popup, its dismiss action and its positive
            // action, so all of them report under the scene "lock_screen_remind".
            val transmit = LanvoTixTransmitManager.createTransmit("lock_screen_remind")
            transmit.addParam("scene", "lock_screen_remind")
            PopupPermissionDialog.Factory.newInstance(transmit, true).apply {
                dismissListener = LockScreenFinishWithTrackingAction(this@LockScreenRemindingActivity, transmit)
                // Inside apply, this is the popup itself, passed along with the activity.
                viewListener = RemindPositiveClickAction(
                    this, this@LockScreenRemindingActivity, transmit
                )
            }.show(supportFragmentManager)
        }


    }
}
