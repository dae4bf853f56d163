/*
 * Adapts recycler items to a view-binding holder. createViewHolder inflates the binding once and
 * keeps it in a BindingViewHolder, and both bind overloads pull it back out and pass it to the
 * subclass's bind(binding, position).
 */
package app.avatar

import android.view.View
import app.databinding4.SimpleAvatarItemBinding
import recycler.ItemViewHolder
import recycler.RecyclerItem

abstract class BindingItem<T> : RecyclerItem() {
    override fun createViewHolder(itemView: View): ItemViewHolder {
        val binding = SimpleAvatarItemBinding.inflate(itemView)
        return BindingViewHolder(itemView, binding)
    }

    abstract fun bind(binding: T, position: Int)

    override fun unbind(viewHolder: ItemViewHolder) {
        val binding = (viewHolder as BindingViewHolder<*>).binding as SimpleAvatarItemBinding
        // The base unbind runs first, then the binding's own unbind.
        super.unbind(viewHolder)
        binding.unbind()
    }

    override fun bind(viewHolder: ItemViewHolder, position: Int) {
        val binding = (viewHolder as BindingViewHolder<*>).binding as T
        bind(binding, position)
    }

    override fun bind(viewHolder: ItemViewHolder, position: Int, payloads: List<Any>) {
        // Payloads are ignored, so a partial update redoes the full bind.
        val binding = (viewHolder as BindingViewHolder<*>).binding as T
        bind(binding, position)
    }

    class BindingViewHolder<T>(root: View, val binding: T) : ItemViewHolder(root)
}
