/*
 * Shows a video's comments in a dialog anchored to the bottom of the screen, with content from a
 * view model and a data-bound layout. The url argument becomes the view model's title and part of
 * its argument bundle. onStart resizes the window each time the dialog becomes visible. Cancel and
 * goBack first try to pop the child fragment back stack, so nested screens close one at a time
 * before the dialog itself is cancelled.
 */
package app.comments

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.ixvonex.extractor.host.nongp.R
import app.dialog.HelpSection
import app.dialog2.BaseDialogFragment
import org.schabi.newpipe.fragments.list.comments.CommentsDialogViewModel
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import tp.Dismissable

class CommentsDialogFragment : BaseDialogFragment(), Dismissable {

    override val defaultDialogName: String = "CommentsDialogFragment"

    override fun createViewModel(): ScreenLifecycle {
        val vm = getCurrentPageViewModel(CommentsDialogViewModel::class.java)
        // A missing url argument falls back to an empty string and does not fail.
        val url = arguments?.getString("url") ?: ""
        vm.title.value = url
        val bundle = Bundle()
        bundle.putString("url", url)
        vm.arguments.value = bundle
        return vm
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        val windowParams = window.attributes

        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT

        val displayMetrics = resources.displayMetrics

        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels

        val isPortrait = width < height

        val ratio = if (isPortrait) 1.7777778f else 2f
        // The space left above the dialog is a 16:9 area based on the screen width in portrait, or
        // half the height in landscape. For a 1080x2400 portrait screen it is 1080/1.7777778 = 607
        // px, leaving a 1793 px dialog. For 2400x1080 landscape it is 540 px, leaving 540 px.
        val theoryHeight = if (isPortrait) width / ratio else height / ratio

        windowParams.height = height - theoryHeight.toInt()
        windowParams.gravity = Gravity.BOTTOM
        windowParams.dimAmount = 0f
        window.attributes = windowParams

        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(true)
    }

    override fun dismissHost() {
        // Dismissing after state is saved would fail, so it is ignored then.
        if (isStateSaved) return
        dismiss()
    }

    override fun goBack() {
        checkCanDismiss()
    }

    override fun getDialogType(): HelpSection {
        return HelpSection.Manual
    }

    override fun createDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.IxvonexDialog) {
            override fun cancel() {
                // If a child fragment is popped, that uses up the cancel and the dialog stays
                // open.
                if (checkCanDismiss()) return

                super.cancel()
            }
        }
    }

    private fun checkCanDismiss(): Boolean {
        // No pop is tried once state is saved. The result is also false when the back stack is
        // empty.
        return !childFragmentManager.isStateSaved && childFragmentManager.popBackStackImmediate()
    }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(free.pure.youtube.advanced.tuber.R.layout.ax, 33).apply {
            addBindingParam(10, childFragmentManager)
        }
    }

    override fun onDestroyed() {
    }
}
