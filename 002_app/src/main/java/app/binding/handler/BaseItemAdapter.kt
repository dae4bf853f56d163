package app.binding.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import ui.loadmore.LoadMoreHelper

/**
 * A list of data-bound rows: an item's type is its row layout (one of the page's [itemLayouts]), and
 * each row gets its index, its item and the click listener through the subclass's variable ids.
 */
abstract class BaseItemAdapter(
    private val itemLayouts: IntArray,
    private val listener: ItemClickListener<out Item>?
) : BaseQuickAdapter<Item, BaseViewHolder>() {

    abstract val indexVariableId: Int
    abstract val itemVariableId: Int
    abstract val presenterVariableId: Int

    var loadMoreHelperOrNull: LoadMoreHelper? = null
        private set

    /** Created on first use, so lists that never load more carry no helper. */
    val loadMoreHelper: LoadMoreHelper
        get() = loadMoreHelperOrNull ?: LoadMoreHelper(this).also { loadMoreHelperOrNull = it }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), viewType, parent, false
            ).root
        )

    override fun createBaseViewHolder(view: View): BaseViewHolder = BaseViewHolder(view)

    override fun convert(holder: BaseViewHolder, item: Item) {
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.apply {
            setVariable(indexVariableId, holder.bindingAdapterPosition)
            setVariable(itemVariableId, item)
            setVariable(presenterVariableId, listener)
            executePendingBindings()
            // Rows that bind their own views (the comment rows) set their icons and clicks here.
            @Suppress("UNCHECKED_CAST")
            (item as? ViewHolderFactory<ViewDataBinding>)?.bindViewHolder(this, holder.bindingAdapterPosition, listener)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        loadMoreHelperOrNull?.loadMoreIfNeeded(position)
    }
}
