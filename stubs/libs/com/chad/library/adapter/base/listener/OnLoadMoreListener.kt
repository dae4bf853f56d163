/*
 * Stand-in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener (no registry serves that
 * library): called when the list wants its next page.
 */
package com.chad.library.adapter.base.listener

interface OnLoadMoreListener {
    fun onLoadMore()
}
