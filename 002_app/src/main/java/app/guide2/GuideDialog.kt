/*
 * Shows the guide as a full-screen dialog that back, outside touches and cancel cannot close, and
 * logs how long it stayed open. onStart stretches the window, locks cancelling, installs the
 * shared back-key listener and records the start time. onDismiss turns that time into whole
 * seconds for the analytics event, then starts the config dialog manager's start-up sequence. The
 * dialog comes from createMainPageDialog, or from the base class when that throws
 * DialogCreationException.
 */
package app.guide2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.WindowManager
import analytics.AnalyticsSdk
import app.binder.ScreenLifecycle
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import app.dialog2.DialogCreationException
import app.dialog2.GuidePageHost
import app.ui.createMainPageDialog
import com.ixvonex.module.config_dialog_impl.ConfigDialogManager
import com.ixvonex.module.guide_impl.guide.GuideViewModel
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig

/**
 * Guide page dialog
 * not cancelable
 */
class GuideDialog : BaseDialogFragment(), GuidePageHost {
    override fun getDialogType() = HelpSection.Guide
    override val defaultDialogName = "Guide"

    /**
     * Elapsed-realtime mark taken in onStart and read in onDismiss to time the visit.
     */
    private var startTime: Long = 0

    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(GuideViewModel::class.java, null)

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        return try {
            createMainPageDialog(this)
        } catch (e: DialogCreationException) {
            // Only DialogCreationException falls back to the base class's dialog; any other
            // exception propagates.
            super.createDialog(savedInstanceState)
        }
    }

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(layoutRes = R.layout.c9, viewModelVariableId = 33)

    /**
     * Resumes as the base class does (the flag the base class's resume sets).
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyed() {

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            dialog?.setOnKeyListener(BackKeyListener.instance)

            // elapsedRealtime is monotonic, so wall-clock changes do not skew the duration; it is
            // reset on every onStart, so after a restart only the latest visible span is counted.
            startTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Integer division truncates, e.g. 2,900 ms open is logged as "2".
        val duration = (SystemClock.elapsedRealtime() - startTime) / 1000
        AnalyticsSdk.log(
            "guide_page",
            "type" to "close",
            "time" to "$duration"
        )
        // The guide goes ahead of the start's config popups: they follow its close.
        ConfigDialogManager.showOnStart(activity)
    }

    private class BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Consumes both the down and up events of back so the dialog stays up; every other key
            // returns false and gets default handling.
            return keyCode == KeyEvent.KEYCODE_BACK
        }

        companion object {
            /**
             * One stateless listener shared by every GuideDialog instance.
             */
            val instance = BackKeyListener()
        }
    }
}
