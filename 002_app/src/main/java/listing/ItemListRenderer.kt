/*
 * Fills a ViewGroup with one child per ViewHolderFactory, inflating each child's layout from the
 * factory's item type. Each view holder is kept in the child's tag R.id.me, so later calls can
 * reuse it. When the child count no longer matches the old list, every child is rebuilt from the
 * new list. Otherwise children are matched by index. Equal factories are rebound, and different
 * ones have the old holder recycled and the new factory bound into the same view. Surplus children
 * are then removed, or missing ones are inflated and appended.
 */
package listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.handler.ViewHolderFactory
import app.databinding.base.ImageViewTag.attachToParent
import free.pure.youtube.advanced.tuber.R
import kotlin.math.min

object ItemListRenderer {

    @JvmStatic
    fun <T> render(view: ViewGroup, oldItems: List<ViewHolderFactory<T>>?, newItems: List<ViewHolderFactory<T>>?) {
        val old = oldItems.orEmpty()
        val new = newItems.orEmpty()
        // A count mismatch means the views no longer follow the old list. Null lists count as
        // empty, so a null old list with no children takes the reuse path below.
        if (view.childCount != old.size) {
            view.removeAllViews()
            // use new
            val inflater = LayoutInflater.from(view.context)
            new.forEachIndexed { index, holderFactory ->
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater,
                    holderFactory.getItemType(),
                    view,
                    false
                )
                attachToParent(binding.root, view)
                val viewHolder = holderFactory.createViewHolder(binding.root)
                // The holder is stored on the view so a later render can find it without inflating
                // again.
                binding.root.setTag(R.id.me, viewHolder)
                binding.root.bindDataBinding(
                    position = index,
                    factory = holderFactory
                ) {
                    holderFactory.bindViewHolder(viewHolder, index, null)
                }
                view.addView(binding.root)
            }
        } else {
            val minimalSize = min(old.size, new.size)
            // replace
            (0 until minimalSize).forEach { index ->
                val item = view.getChildAt(index)
                @Suppress("UNCHECKED_CAST") val viewHolder = item.getTag(R.id.me) as T
                // The factories are compared with equals. On a mismatch, the old holder is
                // recycled and the new factory binds into the view inflated for the old one.
                if (old[index] == new[index]) {
                    val holderFactory = new[index]
                    item.bindDataBinding(
                        position = index,
                        factory = holderFactory
                    ) {
                        holderFactory.bindViewHolder(viewHolder, index, null)
                    }
                } else {
                    item.recycleDataBinding {
                        old[index].recycleViewHolder(viewHolder)
                    }
                    item.bindDataBinding(
                        position = index,
                        factory = new[index]
                    ) {
                        new[index].bindViewHolder(viewHolder, index, null)
                    }
                }
            }
            if (old.size > minimalSize) {
                (minimalSize until old.size).forEach { index ->
                    val item = view.getChildAt(minimalSize)
                    @Suppress("UNCHECKED_CAST") val viewHolder = item.getTag(R.id.me) as T
                    view.removeViewAt(minimalSize)
                    item.recycleDataBinding {
                        old[index].recycleViewHolder(viewHolder)
                    }
                }
            } else if (new.size > minimalSize) {
                // create all
                val inflater = LayoutInflater.from(view.context)
                (minimalSize until new.size).forEach { index ->
                    val holderFactory = new[index]
                    // Children for the extra new items are built exactly as in the full rebuild
                    // above.
                    val binding = DataBindingUtil.inflate<ViewDataBinding>(
                        inflater,
                        holderFactory.getItemType(),
                        view,
                        false
                    )
                    attachToParent(binding.root, view)
                    val viewHolder = holderFactory.createViewHolder(binding.root)
                    binding.root.setTag(R.id.me, viewHolder)

                    binding.root.bindDataBinding(
                        position = index,
                        factory = holderFactory
                    ) {
                        holderFactory.bindViewHolder(viewHolder, index, null)
                    }
                    view.addView(binding.root)
                }
            }
        }
    }

    // Binding variable ids for the index, the item and the presenter
    private fun ViewDataBinding.setPresenterData(position: Int, factory: ViewHolderFactory<*>) {
        // These ids are the same index, item and presenter ids that SectionAdapter declares. The
        // presenter is always cleared.
        setVariable(25, position)
        setVariable(14, factory)
        setVariable(16, null)
    }

    private fun ViewDataBinding.unbindDataBinding() {
        unbind()
    }

    /**
     * The block runs whether or not the view has a binding. When it has one, the variables are set
     * before the block, and executePendingBindings applies them at once, not on the next frame.
     */
    private inline fun View.bindDataBinding(position: Int, factory: ViewHolderFactory<*>, block: () -> Unit) {
        val item = DataBindingUtil.getBinding<ViewDataBinding>(this)
        if (item != null) {
            item.setPresenterData(position, factory)
            block()
            item.executePendingBindings()
        } else {
            block()
        }
    }

    private inline fun View.recycleDataBinding(block: () -> Unit) {
        // The binding is unbound before the factory recycles the holder.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(this)
        binding?.unbindDataBinding()
        block()
    }

}
