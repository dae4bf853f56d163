/*
 * Shows the floating-player permission dialog, records its analytics and watches whether the user
 * granted the permission. The positive button either hands the click to viewListener and closes
 * (the lock-reminder path) or opens the system permission request and sets permissionRequested.
 * That flag then drives onResume, which polls the permission and dismisses, and onDismiss, which
 * reports the grant result. Both builders store the transmit object under
 * "data_buried_point_params", which show and onDismiss read back.
 */
package popup

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialog.HelpSection
import app.dialog.SaveMode
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import dialog.CommonDialog
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.ChannelOpener

class PopupPermissionDialog : CommonDialog() {

    companion object {
        /** 悬浮播放器权限弹窗*/
        @JvmStatic
        fun newInstance(lanvoTixTransmit: ILanvoTixTransmit): PopupPermissionDialog {
            val dialog = PopupPermissionDialog()
            // The two builders differ only in the four string resources passed here and in whether
            // the lock-reminder flag is stored.
            val args = CommonDialog.createArguments(
                R.string.sg,
                R.string.sf,
                R.string.sh,
                R.string.se,
            )
            args.putSerializable("data_buried_point_params", lanvoTixTransmit)
            dialog.arguments = args
            return dialog
        }
    }

    object Factory {

        /** 悬浮播放器权限弹窗*/
        @JvmStatic
        fun newInstance(
            lanvoTixTransmit: ILanvoTixTransmit,
            isFromLockRemindActivity: Boolean
        ): PopupPermissionDialog {
            val dialog = PopupPermissionDialog()
            val args = CommonDialog.createArguments(
                R.string.sb,
                R.string.sa,
                R.string.sh,
                R.string.se,
            )
            args.putBoolean("key_is_from_lockremindactivity", isFromLockRemindActivity)
            args.putSerializable("data_buried_point_params", lanvoTixTransmit)
            dialog.arguments = args
            return dialog
        }

    }

    /**
     * Set only by the non-lock-reminder positive click and not reset in this class, so every later
     * resume and dismiss acts on it.
     */
    internal var permissionRequested = false
    private var countdownJob: Job? = null
    override fun onNegativeClicked(view: View) {
        dismiss()
    }

    override fun onPositiveClicked(view: View) {
        // requireArguments throws when arguments is null, so the null check comes first; a missing
        // flag reads as false and takes the permission path.
        if (arguments != null &&
            requireArguments().getBoolean("key_is_from_lockremindactivity"))
        {
            viewListener?.invoke(view)
            dismiss()
        } else {
            ChannelOpener.requestPermission(view.context)
            permissionRequested = true
        }
    }

    override fun onDestroyed() {

    }

    override val defaultDialogName: String = "PopupPlayerPermission"

    override fun getDialogType(): HelpSection = HelpSection.Permission

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The result is read at dismiss time: if the permission is granted by then the event
        // reports "grant", otherwise "refuse".
        if (permissionRequested) {
            PopupEvents.trackPermissionClick(arguments?.getSerializable("data_buried_point_params") as ILanvoTixTransmit, ChannelOpener.hasPermission(requireContext()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the polling job so it runs no further checks after the dialog is destroyed.
        countdownJob?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (permissionRequested) {
            // 轮询权限状态，最多 20 次，每次间隔 50ms
            countdownJob = CoroutineScope(Dispatchers.Main).launch {
                // The loop checks before each delay, so with 20 rounds of 50 ms it gives up after
                // roughly one second.
                for (i in 0 until 20) {
                    if(ChannelOpener.hasPermission(requireContext())){
                        dismiss()
                        break
                    }
                    delay(50)
                }
            }
            dismiss()
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // The shown event is tracked before the dialog is added; the cast needs arguments built by
        // one of the builders.
        PopupEvents.trackPermissionShown(arguments?.getSerializable("data_buried_point_params") as ILanvoTixTransmit)
        super.showInStack(listOf(SaveMode.Cover), fragmentManager)
    }
}
