/*
 * Shows one subscription as a selectable picker row with its avatar, its title and a stroke frame
 * u6 that is visible only while isSelected is true. Each row takes one grid span and uses the
 * subscription's id as its stable item id. Equality and hashing cover both the entity and the
 * mutable isSelected flag, so flipping selection makes the item unequal to its earlier state.
 */
package picker

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import free.pure.youtube.advanced.tuber.R
import ui.holder.CommentViewHolder
import ui.holder.CommentViewHolderFactory
import imagedisplay.ImageDisplayConstants
import imageload.loadWithOptionsDefaults
import listitem.BindingViewHolder
import app.subscription.SubscriptionEntity

class PickerSubscriptionItem(
    val subscriptionEntity: SubscriptionEntity,
    var isSelected: Boolean = false
) : CommentViewHolderFactory() {

    override fun getLayoutId(): Int = R.layout.h9
    override fun getItemId(): Long = subscriptionEntity.id

    override fun getSpanSize(generation: Int, spanCount: Int): Int = 1

    override fun onViewRecycled(holder: BindingViewHolder) {
        (holder as CommentViewHolder).apply {
            super.onViewRecycled(this)
            val bgStroke = findCachedViewById(R.id.u6) as FrameLayout
            // The listener is removed before cancel so a cancelled animation cannot call back into
            // a recycled row. Visibility and alpha are then reset so the next bind starts from a
            // hidden, fully opaque stroke.
            bgStroke.animate().setListener(null).cancel()
            bgStroke.visibility = View.GONE
            bgStroke.alpha = 1f
        }
    }

    override fun bindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewHolder = holder as CommentViewHolder
        val avatar = viewHolder.findCachedViewById(R.id.xj) as CircleImageView
        loadWithOptionsDefaults(
            subscriptionEntity.thumbnailUrl,
            avatar,
            options = ImageDisplayConstants.DISPLAY_AVATAR_OPTIONS
        )
        val title = viewHolder.findCachedViewById(R.id.xp) as TextView
        title.text = subscriptionEntity.title
        
        val bgStroke = viewHolder.findCachedViewById(R.id.u6) as FrameLayout
        // Only visibility is set here, and alpha depends on the reset in onViewRecycled.
        bgStroke.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PickerSubscriptionItem &&
            subscriptionEntity == other.subscriptionEntity &&
            isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        // Example: an entity hash of 10 gives 310 when unselected and 311 when selected, which
        // agrees with equals comparing both fields.
        return subscriptionEntity.hashCode() * 31 + (if (isSelected) 1 else 0)
    }

    override fun toString(): String {
        return "PickerSubscriptionItem(subscriptionEntity=$subscriptionEntity, isSelected=$isSelected)"
    }
}
