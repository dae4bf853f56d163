/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (no registry serves that library):
 * a view holder that finds the views of its row by id.
 */
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun <T : View> getView(viewId: Int): T = itemView.findViewById<T>(viewId)!!
}
