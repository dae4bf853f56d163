/*
 * List item for one comment or reply in a paged list. Display strings are derived once from the
 * ICommentItem when the model is constructed. bindViewHolder delegates to bindViews, which sets
 * the like and dislike icons, the view visibilities and the click handlers on an existing
 * ChannelItemBinding. Each clickable view gets a CommentClickListener tagged with its own index
 * plus this model. The root view also gets a long-press handler that copies the comment text.
 */
package app.comment.model

import androidx.databinding.DataBindingUtil
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding
import app.binding.handler.Item
import app.binding.handler.ItemClickListener
import app.binding.handler.PagedLoader
import app.comments4.CommentContent
import com.ixvonex.extractor.base.ytb.model.ICommentItem
import app.databinding4.ChannelItemBinding
import free.pure.youtube.advanced.tuber.R
import mention.ColoredTextFormatter
import app.adblock.ResourceUtils
import androidx.core.content.ContextCompat
import unnamed.CommentClickListener

class CommentItemModel(
    val item: ICommentItem,
    val isReply: Boolean,
    val listener: CommentActionListener,
    val showReplyCount: Boolean = !isReply,
    val showBottomDivider: Boolean = true
) : PagedLoader<ChannelItemBinding> {
    val avatarUrl = item.channelImage
    /**
     * Example: channel "Ann" and date "3h ago" yield "Ann · 3h ago".
     */
    val uploaderNameAndDate = "${item.channelName} · ${item.publishAt}"
    val commentContent = CommentContent.fromCommentItem(item)
    /**
     * The coloured text is computed once at construction, not on each bind.
     */
    val content = ColoredTextFormatter.buildColoredText(commentContent)
    /**
     * Maps exactly "0" to an empty string so that bindViews hides the count. Any other text, such
     * as "12", is returned unchanged.
     */
    fun getReplyCountText(): String {
        val replyCount = item.replyCount
        return if (replyCount == "0") {
            ""
        } else {
            replyCount
        }
    }

    /**
     * 设置 TextView compound drawables
     */
    fun TextView.setLeadingIcon(@DrawableRes drawableRes: Int, dp: Float) {
        setCompoundDrawables(
            ContextCompat.getDrawable(context, drawableRes)?.apply {
                // setCompoundDrawables draws nothing unless bounds are set, so an explicit square
                // size is applied here.
                val dim = ResourceUtils.dpToPxRounded(dp)
                setBounds(0, 0, dim, dim)
            },
            null, null, null
        )
    }

    override fun createViewHolder(view: View): ChannelItemBinding {
        // bind returns null for a view without a binding layout. The view must therefore come from
        // a layout whose binding is ChannelItemBinding, or the !! or the cast throws.
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)
        return binding!! as ChannelItemBinding
    }

    /**
     * The layout resource id also serves as the view type.
     */
    override fun getItemType(): Int = R.layout.f0

    override fun bindViewHolder(payload: ChannelItemBinding, position: Int, handler: ItemClickListener<out Item>?) {
        payload as ChannelItemBinding
        // All UI side effects live in bindViews. The position and handler arguments are not used.
        bindViews(payload)
    }

    /**
     * Nothing needs releasing here, because bindViews replaces every listener on the next bind.
     */
    override fun recycleViewHolder(payload: ChannelItemBinding) {
        payload as ChannelItemBinding
    }

    /**
     * 把所有 UI 设置副作用集中到一处,由 bindViewHolder 显式调用.
     */
    fun bindViews(binding: ChannelItemBinding) {
        // Toggled state picks one of two 16 dp icons: like state on countView, dislike state on
        // dateView.
        binding.countView.setLeadingIcon(
            if (item.likeAction.isToggled) R.drawable.o4 else R.drawable.o5,
            16f
        )
        binding.dateView.setLeadingIcon(
            if (item.dislikeAction.isToggled) R.drawable.o1 else R.drawable.o2,
            16f
        )
        // durationView is shown only when reply counts are enabled and the text is non-empty, so a
        // "0" count hides it.
        binding.subtitleView.visibility = if (isReply) View.GONE else View.VISIBLE
        binding.durationView.visibility = if (showReplyCount && getReplyCountText().isNotEmpty()) View.VISIBLE else View.GONE
        binding.iconView.visibility = if (item.isMyComment) View.VISIBLE else View.GONE
        binding.badgeView.visibility = if (item.isMyComment) View.VISIBLE else View.GONE
        // INVISIBLE keeps the divider's space, so the row height is the same with or without the
        // divider.
        binding.separatorView.visibility = if (showBottomDivider) View.VISIBLE else View.INVISIBLE
        // The index is the only thing that tells these handlers apart, so each index must stay
        // matched to its view.
        binding.root.setOnClickListener(CommentClickListener(0, this))
        binding.durationView.setOnClickListener(CommentClickListener(1, this))
        binding.countView.setOnClickListener(CommentClickListener(2, this))
        binding.subtitleView.setOnClickListener(CommentClickListener(3, this))
        binding.dateView.setOnClickListener(CommentClickListener(4, this))
        binding.iconView.setOnClickListener(CommentClickListener(5, this))
        binding.badgeView.setOnClickListener(CommentClickListener(6, this))
        binding.avatarView.setOnClickListener(CommentClickListener(7, this))
        binding.root.setOnLongClickListener(CommentDescLongClickListener(this))
    }

    /**
     * Comment actions, each receiving the affected item. For onToggleAction, isLike distinguishes
     * like from dislike.
     */
    interface CommentActionListener {
        fun onItemClick(item: ICommentItem)
        fun onDeleteClick(item: ICommentItem)
        fun onDislikeClick(item: ICommentItem)
        fun onContentChanged(item: ICommentItem, content: CommentContent)
        fun onToggleAction(item: ICommentItem, isLike: Boolean)
        fun onEditClick(item: ICommentItem)
        fun onReplyClick(item: ICommentItem)
    }

}
