/*
 * A full-screen dialog fragment anchored to the bottom, driven by a SybeRioViewModel whose pages
 * the back key moves between. createViewModel gives the view model a function to look up a banner
 * view inside this dialog's layout. Back presses count only on key-up: on page 0 a press sets
 * backPressed and is left unconsumed, unless it comes within 300 ms of the last accepted press; on
 * page 1 it returns to page 0.
 */
package app.syberio

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import app.binder.ScreenLifecycle
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import app.layout.LayoutConfig
import com.ixvonex.module.share_impl.scene.exit.SybeRioViewModel
import free.pure.youtube.advanced.tuber.R

class SybeRioDialog : BaseDialogFragment() {

    override fun createViewModel(): ScreenLifecycle {
        // The cast assumes the page view model for this class is a SybeRioViewModel.
        return (getCurrentPageViewModel(SybeRioViewModel::class.java) as SybeRioViewModel).apply {
            getBannerViewFunction = this@SybeRioDialog::getBannerView
        }
    }

    /**
     * Returns null whenever the fragment has no view, such as before it is created or after it is
     * destroyed.
     */
    private fun getBannerView(): View? = view?.findViewById(R.id.m5)

    override fun getTheme(): Int = R.style.ii

    override fun onDestroyed() {

    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            // Reassigning attributes after editing the copy makes the window apply the new size
            // and gravity.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
            }
        }

    }

    val pageType: HelpSection = HelpSection.Manual

    override val defaultDialogName: String = "exit_share"

    override fun getDialogType(): HelpSection = pageType

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.c5, 33).apply {
            addBindingParam(10, childFragmentManager)
        }
    }

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.createDialog(savedInstanceState)
        val dialogKeyListener = object : DialogInterface.OnKeyListener {

            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                    // Key-down events and other keys fall through to return false, so the dialog's
                    // default handling still runs.
                    if (event.action == KeyEvent.ACTION_UP) {

                        if ((getViewModel() as SybeRioViewModel).currentPage.value == 0) {
                            //屏蔽快速点击事件
                            val now = SystemClock.elapsedRealtime()
                            // With accepted presses at 1000 ms and 1200 ms, the second is
                            // throttled and lastClickTime stays 1000, because the time is stored
                            // only when a press is accepted.
                            val notFastClick = if (now - FastClickGuard.lastClickTime < 300L) {
                                false
                            } else {
                                FastClickGuard.lastClickTime = now
                                true
                            }
                            if (notFastClick) {

                                (getViewModel() as SybeRioViewModel).backPressed.value = true

                                // The event stays unconsumed here after backPressed is flagged.
                                return false
                            }
                        }
                        if ((getViewModel() as SybeRioViewModel).currentPage.value == 1) {
                            (getViewModel() as SybeRioViewModel).currentPage.value = 0
                        }
                        // A throttled press on page 0 also reaches this line and is consumed.
                        return true
                    }
                }
                return false
            }
        }
        dialog.setOnKeyListener(dialogKeyListener)
        return dialog
    }
}
