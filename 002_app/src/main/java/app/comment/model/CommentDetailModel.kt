/*
 * Holds the display values for one comment's detail view and wires up its header. The avatar and
 * title LiveData objects are created here, start with no value, and are handed to a
 * CommentHeaderModel along with the listener. Posting to them therefore updates the header.
 * Because the listener type extends the header listener, one object serves both.
 */
package app.comment.model

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import app.adblock.ResourceUtils
import androidx.core.content.ContextCompat

class CommentDetailModel(
    commentId: String,
    val avatarUrl: String,
    val channelName: String,
    val publishAt: String,
    val content: String,
    val likeCount: String,
    val isHighlighted: Boolean,
    val isOwnComment: Boolean,
    val listener: CommentDetailListener
) {
    /**
     * Example: channelName "Ann" and publishAt "2d" give "Ann · 2d".
     */
    val channelAndDate = "$channelName · $publishAt"

    val avatarUrlLiveData = MutableLiveData<String>()
    val titleResIdLiveData = MutableLiveData<Int>()
    val header = CommentHeaderModel(listener, avatarUrlLiveData, titleResIdLiveData)

    /**
     * 设置 TextView compound drawables
     */
    fun TextView.setLeadingIcon(@DrawableRes drawableRes: Int, dp: Float) {
        setCompoundDrawables(
            ContextCompat.getDrawable(context, drawableRes)?.apply {
                // Width and height both use the rounded pixel size, so the icon is square. If the
                // drawable lookup returns null, the leading drawable is cleared.
                val dim = ResourceUtils.dpToPxRounded(dp)
                setBounds(0, 0, dim, dim)
            },
            null, null, null
        )
    }

    interface CommentDetailListener : CommentHeaderModel.CommentHeaderListener {
    }
}
