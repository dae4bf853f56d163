/*
 * Watches the comment input. After every edit it shows the send button only while text is present,
 * and while a reply target is set it drops that target once its mention span is gone.
 */
package app.comment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding4.InputDialogBinding
import mention.ReplyMentionSpan
import org.schabi.newpipe.comment.add.AddCommentDialog

/**
 * 输入框
 *
 * 提及被删除时清除回复对象
 */
class CommentTextWatcher(private val dialog: AddCommentDialog, private val binding: InputDialogBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // 发送按钮
        binding.actionButton.visibility = if (binding.input.text?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        // 删除了名字
        if (dialog.replyTo != null) {
            val editable = binding.input.text
            // A span whose start equals its end counts as gone, for example when all of the
            // mentioned name's characters were deleted but the zero-length span remains.
            val span = editable.getSpans(0, editable.length, ReplyMentionSpan::class.java).firstOrNull()
                ?.takeIf { editable.getSpanStart(it) != editable.getSpanEnd(it) }
            if (span == null) {
                dialog.replyTo = null
                binding.nameView.visibility = View.GONE
                binding.dividerView.visibility = View.GONE
            }
        }
    }
}
