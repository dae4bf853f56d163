/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (no registry serves that library):
 * one header row holding the views added with addHeaderView, rows for the items of [data], then one
 * footer row holding the views added with addFooterView.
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

    /**
     * Null until attached in this stub, whereas the library's recyclerView getter throws before
     * onAttachedToRecyclerView has run.
     */
    var recyclerView: RecyclerView? = null
        private set

    var headerLayout: LinearLayout? = null
        private set

    var footerLayout: LinearLayout? = null
        private set

    /** The last position an item animation ran for; -1 lets every row animate again. */
    var lastPosition = -1

    protected abstract fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH

    protected abstract fun createBaseViewHolder(view: View): VH

    protected abstract fun convert(holder: VH, item: T)

    protected open fun getDefItemViewType(position: Int): Int = 0

    fun hasHeaderLayout(): Boolean = (headerLayout?.childCount ?: 0) > 0

    /** 1 while a header row stands before the items, else 0. */
    val headerLayoutCount: Int get() = if (hasHeaderLayout()) 1 else 0

    fun addHeaderView(view: View, index: Int = -1, orientation: Int = LinearLayout.VERTICAL): Int {
        val header = headerLayout ?: LinearLayout(view.context).also {
            it.orientation = orientation
            it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = it
        }
        val at = if (index < 0 || index > header.childCount) header.childCount else index
        header.addView(view, at)
        if (header.childCount == 1) notifyItemInserted(0)
        return at
    }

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
        if (footer.childCount == 1) notifyItemInserted(headerLayoutCount + data.size)
        return at
    }

    /**
     * Only header, items and footer are counted here; the library also adds an empty-view row and
     * a load-more row, which this stub lacks.
     */
    override fun getItemCount(): Int = headerLayoutCount + data.size + if (hasFooterLayout()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        val index = position - headerLayoutCount
        return when {
            index < 0 -> HEADER_VIEW
            index < data.size -> getDefItemViewType(index)
            else -> FOOTER_VIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == HEADER_VIEW) {
            val header = headerLayout!!
            (header.parent as? ViewGroup)?.removeView(header)
            return createBaseViewHolder(header)
        }
        if (viewType == FOOTER_VIEW) {
            val footer = footerLayout!!
            (footer.parent as? ViewGroup)?.removeView(footer)
            return createBaseViewHolder(footer)
        }
        return onCreateDefViewHolder(parent, viewType)
    }

    /**
     * Unlike the library, binding here starts no automatic load-more or up-fetch, and no row click
     * listeners are set when holders are made.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        val index = position - headerLayoutCount
        if (index >= 0 && index < data.size) convert(holder, data[index])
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
        const val HEADER_VIEW = 0x10000111
        const val FOOTER_VIEW = 0x10000333
    }
}
