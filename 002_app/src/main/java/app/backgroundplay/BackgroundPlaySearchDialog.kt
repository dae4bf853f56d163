/*
 * Shows a full-width dialog anchored to the bottom that passes the media name to an
 * activity-scoped BackgroundPlayDialogViewModel. It gives that view model a PlayAction, which
 * dismisses the dialog and then runs playFunction. It also measures how long the dialog stays
 * open: timing starts in onViewCreated, and on dismiss the elapsed whole seconds are reported with
 * the transmit params. Instances are meant to be built through show, which supplies both the
 * arguments and playFunction.
 */
package app.backgroundplay

import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.dialog.SaveMode
import app.binder.ScreenLifecycle
import app.databinding6.LanvoTixManager
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import app.layout.LayoutConfig
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel

class BackgroundPlaySearchDialog : BaseDialogFragment() {

    /**
     * Assigned by show; a dialog recreated by the system keeps this no-op default.
     */
    var playFunction: () -> Unit = {}

    /**
     * SystemClock.elapsedRealtime is monotonic, so a change to the wall clock cannot skew the
     * measured stay.
     */
    private var startTimeMillis = 0L
    private val tagName = "BackgroundPlaySearch"
    override val defaultDialogName: String get() = tagName

    private val lanvoTixParams: ILanvoTixTransmit by lazy {
        // Arguments must hold an ILanvoTixTransmit under this key. It is read lazily on first
        // use, in onViewCreated.
        arguments?.getSerializable("data_buried_point_params") as ILanvoTixTransmit
    }

    override fun createViewModel(): ScreenLifecycle {
        val viewModel: BackgroundPlayDialogViewModel =
            getActivityViewModel(BackgroundPlayDialogViewModel::class.java)
        // If the "media" argument is absent, the name falls back to "unKnown".
        val media = arguments?.getString("media") ?: "unKnown"
        viewModel.mediaName.value = media
        // The view model is shared across the activity, so each new dialog replaces function with
        // its own PlayAction.
        viewModel.function = PlayAction(this)
        return viewModel
    }

    override fun onDestroyed() {
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. Its width is stretched to MATCH_PARENT and it is pinned to
        // the bottom of the screen.
        dialog?.window?.let {
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            it.attributes = lp
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getDialogType(): HelpSection {
        return HelpSection.Manual
    }

    override fun getLayoutConfig(): LayoutConfig {
        // layout and its binding variable id
        return LayoutConfig(R.layout.av, 33)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()

        startTimeMillis = SystemClock.elapsedRealtime()
        LanvoTixManager.locator.get().setTransmit(lanvoTixParams)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Integer division drops the remainder: 2500 ms open reports 2 seconds.
        val stayTime = (SystemClock.elapsedRealtime() - startTimeMillis) / 1000
        LanvoTixManager.locator.get().trackWithDuration(lanvoTixParams, stayTime)
    }

    companion object {
        /** Searches for the media, then plays it (play) once found. */
        fun show(fragmentManager: FragmentManager, media: String, transmit: ILanvoTixTransmit, play: () -> Unit) {
            BackgroundPlaySearchDialog().apply {
                arguments = Bundle().apply {
                    putString("media", media)
                    // The cast throws ClassCastException if transmit is not Serializable.
                    putSerializable("data_buried_point_params", transmit as java.io.Serializable)
                }
                playFunction = play
            }.showInStack(listOf(SaveMode.Append), fragmentManager)
        }
    }
}
