/*
 * Shows a dialog whose title, message and button texts come from string resource ids in its
 * arguments. createArguments packs the ids into a Bundle. createViewModel resolves them into
 * CommonDialogViewModel and routes its click callbacks to the abstract onPositiveClicked and
 * onNegativeClicked. onStart stretches the window to full width and centers it. dismissListener
 * runs after each dismiss, and onDestroyed runs after each view teardown.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.binder.ScreenLifecycle
import app.dialog2.BaseDialogFragment
import com.ixvonex.page.dialog_business.common.CommonDialogViewModel
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig

abstract class CommonDialog : BaseDialogFragment() {
    var viewListener: ((View) -> Unit)? = null

    var dismissListener: (() -> Unit)? = null

    override fun createViewModel(): ScreenLifecycle {
        val viewmodel =
            getCurrentPageViewModel(CommonDialogViewModel::class.java, null)
        // getInt returns 0 for a missing key, so 0 means absent: an id left null in
        // createArguments leaves that field unset. Without a context, the text is set to null.
        arguments?.let { args ->
            args.getInt("key_title_id").takeIf { it != 0 }?.let { titleId ->
                viewmodel.title.setValue(context?.getString(titleId))
            }
            args.getInt("key_content_id").takeIf { it != 0 }?.let { contentId ->
                viewmodel.message.setValue(context?.getString(contentId))
            }
            args.getInt("key_positive_id").takeIf { it != 0 }?.let { positiveId ->
                viewmodel.positiveText.setValue(context?.getString(positiveId))
            }
            args.getInt("key_negative_id").takeIf { it != 0 }?.let { negativeId ->
                viewmodel.negativeText.setValue(context?.getString(negativeId))
            }
        }
        // Each click is forwarded with its view to the subclass handler.
        viewmodel.onPositiveClick = { onPositiveClicked(it) }
        viewmodel.onNegativeClick = { onNegativeClicked(it) }
        return viewmodel
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.c0, 33)

    abstract fun onPositiveClicked(view: View)

    abstract fun onNegativeClicked(view: View)

    /**
     * Empty hook for subclasses, called after the fragment's view is destroyed.
     */
    override fun onDestroyed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val attr = it.attributes
            // Sets full width and content height; reassigning attributes below is what applies
            // these changes.
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.gravity = Gravity.CENTER
            it.attributes = attr
        }
    }

    companion object {
        fun createArguments(
            title: Int? = null,
            message: Int? = null,
            positives: Int? = null,
            negatives: Int? = null
        ): Bundle {
            // Only non-null ids are stored, which matches the zero check in createViewModel.
            val bundle = Bundle()
            title?.let {
                bundle.putInt("key_title_id", it)
            }
            message?.let {
                bundle.putInt("key_content_id", it)
            }
            positives?.let {
                bundle.putInt("key_positive_id", it)
            }
            negatives?.let {
                bundle.putInt("key_negative_id", it)
            }
            return bundle
        }
    }
}
