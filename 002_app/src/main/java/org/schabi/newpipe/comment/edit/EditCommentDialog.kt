/*
 * Shows a bottom-anchored dialog for writing or editing a comment or reply, prefilled from
 * existing comment content. newInstance copies values from an ICommentItem into Icepick-saved
 * fields. onCreate restores those fields and pushes them into CommentEditViewModel, so they must
 * be set before onCreate runs. onCreateView builds the binding that onViewCreated and onStart
 * depend on. onViewCreated fills the input and wires listeners and LiveData observers that send
 * the comment and dismiss the dialog.
 */
package org.schabi.newpipe.comment.edit

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import app.databinding.base.ImageViewTag.bindToFragment
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import comment.edit.AvatarLoader
import comment.edit.CommentEditViewModel
import comment.edit.DismissOnSuccessAction
import comment.edit.SendButtonVisibilityWatcher
import comment.edit.SendClickListener
import comment.edit.SendStateObserver
import app.comments4.CommentContent
import app.databinding4.InputDialogBinding as AddCommentDialogBinding
import app.binder.EventObserver
import free.pure.youtube.advanced.tuber.R
import icepick.Icepick
import icepick.State
import mention.ReplyMentionSpan
import theme.ThemeHelper as ScriptFiles

class EditCommentDialog : DialogFragment() {

    /**
     * Restored through CommentContentBundler, because Icepick has no built-in way to store this
     * type; when it is null the input starts empty.
     */
    @JvmField
    @State(CommentContent.CommentContentBundler::class)
    var content: CommentContent? = null

    @JvmField
    @State
    var commentId: String? = null

    @JvmField
    @State
    var videoUrl: String? = null

    @JvmField
    @State
    var updateUrl: String? = null

    @JvmField
    @State
    var updateParams: String? = null

    @JvmField
    @State
    var updateTrackingParams: String? = null

    /**
     * Chooses the input hint and is passed to the view model as isNewComment; it stays true unless
     * newInstance or restored state sets it.
     */
    @JvmField
    @State
    var isComment: Boolean = true

    @JvmField
    @State
    var fromNotifications: Boolean = false

    /**
     * Assigned only in onCreateView; onViewCreated and onStart read it, so touching it earlier
     * throws.
     */
    lateinit var binding: AddCommentDialogBinding
    /**
     * Scoped to this fragment's own ViewModelStore with the default factory, so the same view
     * model instance is returned after a configuration change.
     */
    val viewModel: CommentEditViewModel by ViewModelLazy(CommentEditViewModel::class, { (this as ViewModelStoreOwner).viewModelStore }, { defaultViewModelProviderFactory })

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Without a dialog window there is nothing to size, and focus and the keyboard are skipped
        // too.
        val window = dialog?.window ?: return
        window.apply {
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                gravity = Gravity.BOTTOM
            }
            // Together with requestFocus and showSoftInput below, this makes the keyboard appear
            // as soon as the dialog starts.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
        binding.input.requestFocus()

        val context = requireContext()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(binding.input, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.ab, container, false)
        bindToFragment(root, this)
        binding = AddCommentDialogBinding.inflate(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.nameView.visibility = View.GONE
        binding.dividerView.visibility = View.GONE
        binding.input.addTextChangedListener(SendButtonVisibilityWatcher(binding))
        binding.input.setHint(if (isComment) R.string.a_ else R.string.ab)
        // Each segment with a channelId becomes a lone "@" carrying a ReplyMentionSpan, and other
        // segments are copied verbatim. For example, "Hi ", mention "@Bob " and "!" give "Hi @!"
        // with the span on index 3 to 4. Segments with empty text are dropped, even mentions.
        binding.input.setText(
            content?.let { content ->
                val builder = SpannableStringBuilder()
                for (comment in content.segments) {
                    if (comment.text.isEmpty()) {
                        continue
                    }
                    if (comment.channelId.isNotEmpty()) {
                        // a mention is shown as a single "@" that carries the channel span
                        val replySpan =
                            ReplyMentionSpan(comment.trimmedText(), comment.channelId)
                        val start = builder.length
                        builder.append("@")
                        // INCLUSIVE_EXCLUSIVE makes text typed right after the "@" fall outside
                        // the mention span, while text inserted at its start joins it.
                        builder.setSpan(
                            replySpan,
                            start,
                            builder.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        builder.append(comment.text)
                    }
                }
                // Copies the builder into an immutable Spanned before handing it to setText.
                SpannedString(builder)
            } ?: ""
        )

        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // even if the fragment stays alive.
        val lifecycleOwner = viewLifecycleOwner
        viewModel.getAvatarUrl().observe(lifecycleOwner, AvatarLoader(this))
        binding.actionButton.setOnClickListener(SendClickListener(this))
        viewModel.status.observe(lifecycleOwner, SendStateObserver(this))
        viewModel.commentEvents.observe(lifecycleOwner, EventObserver(DismissOnSuccessAction(this)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a re-created dialog this refills the fields before they are copied into the view
        // model. On first creation the bundle is null, and the fields keep the values set by
        // newInstance.
        Icepick.restoreInstanceState(this, savedInstanceState)
        // no-title style with the app's dialog theme
        setStyle(STYLE_NO_TITLE, ScriptFiles.getDialogTheme(requireContext()))
        // Each field goes to the view model under the view model's own property name, for example
        // videoUrl becomes author. Null strings become "".
        viewModel.apply {
            author = videoUrl.orEmpty()
            commentId = this@EditCommentDialog.commentId.orEmpty()
            parentId = updateUrl.orEmpty()
            replyTo = updateParams.orEmpty()
            language = updateTrackingParams.orEmpty()
            isNewComment = this@EditCommentDialog.isComment
            remoteEnabled = fromNotifications
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Icepick.saveInstanceState(this, outState)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            videoUrl: String,
            commentItem: ICommentItem,
            content: CommentContent,
            isComment: Boolean,
            fromNotifications: Boolean
        ): EditCommentDialog {
            // run reads id, updateUrl, updateParams and replyTrackingParams from the comment item.
            // this@apply is needed where the dialog's fields share names with the parameters.
            return commentItem.run {
                EditCommentDialog().apply {
                    commentId = this@run.id
                    this@apply.content = content
                    this@apply.videoUrl = videoUrl
                    updateUrl = this@run.updateUrl
                    updateParams = this@run.updateParams
                    updateTrackingParams = this@run.replyTrackingParams
                    this@apply.isComment = isComment
                    this@apply.fromNotifications = fromNotifications
                }
            }
        }
    }
}
