/*
 * Adapts one comment item into a paged list row. Avatar, header text and formatted content are
 * prepared once at construction. Views are bound on demand, and each tap is routed to the action
 * listener with both the comment and the item. Like and dislike views get a toggled or untoggled
 * icon from the item's action state. Edit and delete views appear only for the user's own comment,
 * and a long press on the row copies the item's description.
 */
package app.comment.header

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.adblock.ResourceUtils
import app.binding.handler.Item
import app.binding.handler.ItemClickListener
import app.binding.handler.PagedLoader
import app.comments4.CommentContent
import app.databinding4.ChannelHeaderBinding
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import free.pure.youtube.advanced.tuber.R
import mention.ColoredTextFormatter

class CommentRowItem(
    val comment: ICommentItem,
    val item: ICommentItem,
    val listener: CommentActionListener
): PagedLoader<ChannelHeaderBinding> {
    val avatarUrl = item.channelImage
    val uploaderNameAndDate = "${item.channelName} \u00b7 ${item.publishAt}"

    /**
     * Computed once, so the coloured text and the content passed to onContentClick reflect the
     * item as it was when this row was built.
     */
    val commentContent = CommentContent.fromCommentItem(item)
    val content = ColoredTextFormatter.buildColoredText(commentContent)

    interface CommentActionListener {
        fun onItemClick(comment: ICommentItem, item: ICommentItem)
        fun onLikeClick(comment: ICommentItem, item: ICommentItem)
        fun onDislikeClick(comment: ICommentItem, item: ICommentItem)
        fun onContentClick(comment: ICommentItem, item: ICommentItem, content: CommentContent)
        fun onReplyClick(comment: ICommentItem, item: ICommentItem)
        fun onEditClick(comment: ICommentItem, item: ICommentItem)
        fun onDeleteClick(comment: ICommentItem, item: ICommentItem)
    }

    override fun createViewHolder(itemView: View): ChannelHeaderBinding {
        // The !! throws if bind yields no binding for this view.
        return DataBindingUtil.bind<ChannelHeaderBinding>(itemView)!!
    }

    /**
     * Callers pass 16dp, so both reaction icons are drawn as squares of the same pixel size.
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

    override fun bindViewHolder(target: ChannelHeaderBinding, position: Int, clickListener: ItemClickListener<out Item>?) {
        val holder = target
        holder.duration.apply {
            // The toggled state picks one of two icons; the subtitle view below does the same with
            // the dislike state.
            setIconDrawable(this, if (item.likeAction.isToggled) R.drawable.o4 else R.drawable.o5, 16f)
        }
        holder.subtitle.apply {
            setIconDrawable(this, if (item.dislikeAction.isToggled) R.drawable.o1 else R.drawable.o2, 16f)
        }
        holder.thumbnail.apply {
            visibility = View.VISIBLE
        }
        holder.icon.apply {
            // Both branches are set because holders are reused; setting only VISIBLE would leave
            // edit and delete showing on rows for other users' comments.
            visibility = if (item.isMyComment) View.VISIBLE else View.GONE
        }
        holder.arrow.apply {
            visibility = if (item.isMyComment) View.VISIBLE else View.GONE
        }
        // Listeners are replaced on every bind, so a reused holder reports the current row's
        // comment and item, not those of the row it showed before.
        holder.root.setOnClickListener {
            listener.onItemClick(comment, item)
        }
        holder.duration.setOnClickListener {
            listener.onLikeClick(comment, item)
        }
        holder.thumbnail.setOnClickListener {
            listener.onReplyClick(comment, item)
        }
        holder.subtitle.setOnClickListener {
            listener.onDislikeClick(comment, item)
        }
        holder.icon.setOnClickListener {
            listener.onEditClick(comment, item)
        }
        holder.arrow.setOnClickListener {
            listener.onDeleteClick(comment, item)
        }
        holder.avatar.setOnClickListener {
            listener.onContentClick(comment, item, commentContent)
        }
        // The copy listener returns true, which consumes the long press so no click follows it.
        holder.root.setOnLongClickListener(CopyDescListener(this))
    }

    override fun getItemType(): Int {
        // The layout id doubles as the view type, so holders are shared only among rows using this
        // layout.
        return R.layout.f8
    }

    /**
     * Nothing to release: every view state and listener is overwritten on the next bind.
     */
    override fun recycleViewHolder(target: ChannelHeaderBinding) {
    }
}
