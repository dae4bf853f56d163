/*
 * Binds one icon into a list row from layout h8. The drawable id is resolved from the IconSource
 * once at construction, and each bind only sets it on the iv image view.
 */
package picker

import android.content.Context
import android.widget.ImageView
import free.pure.youtube.advanced.tuber.R
import ui.holder.CommentViewHolder
import ui.holder.CommentViewHolderFactory
import icons.IconSource
import listitem.BindingViewHolder

class IconItem(context: Context, val icon: IconSource) : CommentViewHolderFactory() {

    /**
     * Resolved eagerly because the constructor's context is not kept as a property.
     */
    val iconResId: Int = icon.resolveResId(context)

    override fun getLayoutId(): Int = R.layout.h8

    override fun bindViewHolder(holder: BindingViewHolder, position: Int) {
        val viewHolder = holder as CommentViewHolder
        val imageView = viewHolder.findCachedViewById(R.id.iv) as ImageView
        imageView.setImageResource(iconResId)
    }
}
