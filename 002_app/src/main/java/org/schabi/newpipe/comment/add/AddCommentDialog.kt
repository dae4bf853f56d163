/*
 * Shows a dialog for writing a comment or a reply to one. newInstance sets the reply details as
 * Icepick @State fields. onCreate restores those fields after a recreation and copies them into a
 * CommentViewModel taken from this fragment's view model store. onViewCreated then wires the input
 * field, the send button and three view model observers, and onStart widens the window and raises
 * the keyboard. Typed text goes through CommentTextWatcher and taps through SendClickListener,
 * while avatar, state and event LiveData flow back to the dialog through observer objects that
 * hold this fragment.
 */
package org.schabi.newpipe.comment.add

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.comment.AvatarObserver
import app.comment.CommentTextWatcher
import app.comment.CommentViewModel
import app.comment.ReplyPanelRefresher
import app.comment.SendClickListener
import app.comment.SendStateObserver
import app.databinding4.InputDialogBinding as AddCommentDialogBinding
import app.binder.EventObserver
import free.pure.youtube.advanced.tuber.R
import icepick.Icepick
import icepick.State
import mention.ReplyMentionSpan
import app.databinding.base.ImageViewTag.bindToFragment
import theme.ThemeHelper as ScriptFiles

class AddCommentDialog : DialogFragment() {
    @State
    @JvmField
    var videoUrl: String? = null

    @State
    @JvmField
    var commentId: String? = null

    @State
    @JvmField
    var replyTo: String? = null

    @State
    @JvmField
    var replyToId: String? = null

    @State
    @JvmField
    var replyUrl: String? = null

    @State
    @JvmField
    var replyParams: String? = null

    @State
    @JvmField
    var replyTrackingParams: String? = null

    /**
     * Stays true unless newInstance is used, which always sets it false; it picks the input hint
     * and is handed to the view model as isEnabled.
     */
    @State
    @JvmField
    var isComment: Boolean = true

    @State
    @JvmField
    var fromNotifications: Boolean = false

    /**
     * Assigned in onCreateView; onViewCreated and onStart read it, so touching it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AddCommentDialogBinding

    /**
     * Resolved on first access from this fragment's own view model store with the default factory,
     * so the same instance survives configuration changes and is shared with the listener and
     * observer objects that call getViewModel.
     */
    @JvmField
    val viewModel: Lazy<CommentViewModel> = ViewModelLazy(CommentViewModel::class, { (this as ViewModelStoreOwner).viewModelStore }, { defaultViewModelProviderFactory })

    companion object {
        @JvmStatic
        fun newInstance(
            videoUrl: String,
            commentId: String,
            replyTo: String?,
            replyToId: String?,
            replyUrl: String,
            replyReplyParams: String,
            replyTrackingParams: String,
            fromNotifications: Boolean
        ): AddCommentDialog {
            // Values go straight into fields rather than an arguments Bundle; they persist only
            // because onSaveInstanceState passes them to Icepick.
            val dialog = AddCommentDialog()
            dialog.videoUrl = videoUrl
            dialog.commentId = commentId
            dialog.replyTo = replyTo
            dialog.replyToId = replyToId
            dialog.replyUrl = replyUrl
            dialog.replyParams = replyReplyParams
            dialog.replyTrackingParams = replyTrackingParams
            dialog.isComment = false
            dialog.fromNotifications = fromNotifications
            return dialog
        }
    }

    fun getViewModel(): CommentViewModel {
        return viewModel.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Returns early when there is no dialog window, and then none of the sizing or keyboard
        // steps run.
        val window = dialog?.window ?: return
        val params = window.attributes
        // Width and gravity are changed on the attributes object and then assigned back, since
        // that assignment is what applies them to the window.
        params.width = -1
        params.gravity = 80
        window.attributes = params
        // The always-visible soft input flag, the focus request and the explicit showSoftInput
        // call together open the keyboard as the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.input.requestFocus()
        val context = requireContext()
        val target = binding.input
        if (target == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(target, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        // The binding wraps this same inflated root, so binding.input and the other views are
        // children of the view that is returned.
        val root = inflater.inflate(R.layout.`ab`, container, false)
        bindToFragment(root, this)
        binding = AddCommentDialogBinding.inflate(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        // With no reply target the name line and divider are hidden; the name text is still set,
        // formatted with an empty string.
        binding.nameView.setText(getString(R.string.ug, replyTo ?: ""))
        binding.nameView.visibility = if (replyTo == null) View.GONE else View.VISIBLE
        binding.dividerView.visibility = if (replyTo == null) View.GONE else View.VISIBLE
        binding.input.addTextChangedListener(CommentTextWatcher(this, binding))
        binding.input.setHint(if (isComment) R.string.a_ else R.string.ab)
        // A mention is inserted only when both the name and its id are non-empty.
        if (!replyTo.isNullOrEmpty() && !replyToId.isNullOrEmpty()) {
            binding.input.insertMention(replyTo!!, replyToId!!)
        }

        // Observers use the view lifecycle, so they detach in onDestroyView and are not added
        // twice when the view is recreated.
        val owner: LifecycleOwner = viewLifecycleOwner
        getViewModel().avatarLiveData.observe(owner, AvatarObserver(this))
        binding.actionButton.setOnClickListener(SendClickListener(this))
        getViewModel().state.observe(owner, SendStateObserver(this))
        getViewModel().events.observe(owner, EventObserver(ReplyPanelRefresher(this)))
    }

    // The span carries the full "@name" mention; only the "@" placeholder is inserted as text.
    private fun EditText.insertMention(replyTo: String, replyToId: String) {
        // Example: replyTo "Ann" gives the text "@ ", where the single "@" carries a span labelled
        // "@Ann" with replyToId, followed by a plain space.
        val builder = SpannableStringBuilder()
        val span = ReplyMentionSpan("@$replyTo", replyToId)
        val start = builder.length
        builder.append("@")
        builder.setSpan(span, start, builder.length, 17)
        builder.append(" ")
        // This replaces any existing text and fires the CommentTextWatcher that onViewCreated
        // added just before.
        setText(SpannedString(builder))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Restoring first means values saved before a recreation reach the view model; with a null
        // bundle the values set by newInstance stay.
        Icepick.restoreInstanceState(this, savedInstanceState)
        // Called in onCreate because the style only affects the dialog that is built afterwards.
        setStyle(STYLE_NO_TITLE, ScriptFiles.getDialogTheme(requireContext()))
        getViewModel().apply {
            // Null strings become empty strings, except commentId, which passes to parentId as is.
            serviceId = videoUrl ?: ""
            parentId = commentId
            title = replyUrl ?: ""
            author = replyParams ?: ""
            avatar = replyTrackingParams ?: ""
            isEnabled = isComment
            isEditing = fromNotifications
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The fields go into the same bundle that onCreate later reads back.
        Icepick.saveInstanceState(this, outState)
    }
}
