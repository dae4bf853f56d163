/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (no registry serves that library):
 * rows for the items of [data], then one footer row holding the views added with addFooterView.
 */
package com.chad.library.adapter.base

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    var data: MutableList<T> = ArrayList()
) : RecyclerView.Adapter<VH>() {

    var recyclerView: RecyclerView? = null
        private set

    var footerLayout: LinearLayout? = null
        private set

    /** The last position an item animation ran for; -1 lets every row animate again. */
    var lastPosition = -1

    protected abstract fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH

    protected abstract fun createBaseViewHolder(view: View): VH

    protected abstract fun convert(holder: VH, item: T)

    protected open fun getDefItemViewType(position: Int): Int = 0

    fun hasHeaderLayout(): Boolean = false

    fun hasFooterLayout(): Boolean = (footerLayout?.childCount ?: 0) > 0

    fun addFooterView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val footer = footerLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = RecyclerView.LayoutParams(
                if (orientation == LinearLayout.VERTICAL) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                if (orientation == LinearLayout.VERTICAL) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            )
            footerLayout = it
        }
        val at = if (index < 0 || index > footer.childCount) footer.childCount else index
        footer.addView(view, at)
        if (footer.childCount == 1) notifyItemInserted(data.size)
        return at
    }

    override fun getItemCount(): Int = data.size + if (hasFooterLayout()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < data.size) getDefItemViewType(position) else FOOTER_VIEW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == FOOTER_VIEW) {
            val footer = footerLayout!!
            (footer.parent as? ViewGroup)?.removeView(footer)
            return createBaseViewHolder(footer)
        }
        return onCreateDefViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (position < data.size) convert(holder, data[position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    companion object {
        const val FOOTER_VIEW = 0x10000333
    }
}
