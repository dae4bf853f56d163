/*
 * Holds the display text for one comment and builds its header action model. That model shares the
 * like-text and like-icon LiveData that this item keeps private. Listeners extend the header
 * listener with an info-click callback.
 */
package app.comment.header

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adblock.ResourceUtils
import app.comment.model.CommentHeaderModel.CommentHeaderListener
import app.comment.model.CommentHeaderModel
import androidx.lifecycle.MutableLiveData

class CommentItem2(
        commentId: String,
        val avatarUrl: String,
        val channelName: String,
        val publishAt: String,
        val content: String,
        val likeCount: String,
        val isPinned: Boolean,
        val isHearted: Boolean,
        val infoText: String,
        val infoThumbnail: String,
        val listener: CommentItemListener
) {
    /**
     * Joins name and time with a middle dot: channelName "Foo" and publishAt "2h" give "Foo · 2h".
     */
    val uploaderNameAndDate = "$channelName \u00b7 $publishAt"
    private val likeText = MutableLiveData<String>()
    private val likeIconRes = MutableLiveData<Int>()
    val actions = CommentHeaderModel(listener, likeText, likeIconRes)

    /**
     * setCompoundDrawables does not size drawables itself, so bounds are set first to a square of
     * dp rounded to pixels. The drawable goes in the left slot and clears the other three; a
     * missing resource clears all four.
     */
    private fun setIconDrawable(text: TextView, resId: Int, dp: Float) {
        val drawable = with(text) {
            ContextCompat.getDrawable(context, resId)?.also {
                val size = ResourceUtils.dpToPxRounded(dp)
                it.setBounds(
                        0,
                        0,
                        size,
                        size
                )
            }
        }
        text.setCompoundDrawables(drawable, null, null, null)
    }
    interface CommentItemListener : CommentHeaderListener {
        fun onInfoClicked()
    }
}
