/*
 * Decides when a BaseQuickAdapter list asks its OnLoadMoreListener for more data and keeps the
 * footer row position in sync. loadMoreIfNeeded runs the gates and then calls loadMore, which sets
 * loadState to Loading and posts the listener call. setHasMoreData inserts or removes the footer
 * when canLoadMore flips. checkLastVisibleItem and ScrollCheckTask keep shouldLoadMore false until
 * a delayed check finds the list is longer than one screen.
 */
package ui.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import app.loadmore.DefaultLoadMoreView
import app.loadmore.LoadMoreViewHelper
import app.loadmore.LoadState

/**
 * 加载更多帮助类
 */
open class LoadMoreHelper(val baseQuickAdapter: BaseQuickAdapter<*, *>) {

    // 加载更多监听器
    var loadMoreListener: OnLoadMoreListener? = null

    // 是否有更多数据
    @JvmField var hasMoreData = false

    // 当前是否允许触发加载更多
    var shouldLoadMore = true

    // 加载状态
    var loadState = LoadState.Complete

    // 加载更多View
    var loadMoreView: LoadMoreViewHelper = DefaultLoadMoreView()

    // 是否开启加载更多
    var loadMoreEnabled = true

    // 阻塞滑动检查
    var blockScrollCheck = true

    // 触发加载的阈值
    var preloadCount = 1

    /**
     * Does nothing while blockScrollCheck is true, which is its initial value, so callers must
     * clear it first.
     */
    fun checkLastVisibleItem() {
        if (blockScrollCheck) {
            return
        }
        // Cleared first, so if the RecyclerView or layout manager is missing or is of another
        // type, automatic loading stays blocked until shouldLoadMore is set again.
        this.shouldLoadMore = false
        val recyclerView = baseQuickAdapter.recyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        when (layoutManager) {
            is LinearLayoutManager -> {
                // Positions are read 50 ms later, not during this call, and type 0 selects the
                // linear branch.
                recyclerView.postDelayed(ScrollCheckTask(0, this, layoutManager), 50L)
            }
            is StaggeredGridLayoutManager -> {
                recyclerView.postDelayed(ScrollCheckTask(1, this, layoutManager), 50L)
            }
        }
    }

    class ScrollCheckTask(private val type: Int, private val helper: LoadMoreHelper, private val layoutManager: RecyclerView.LayoutManager) : Runnable {
        override fun run() {
            when(type) {
                0 -> {
                    val lastVisibleItemPosition: Int = (layoutManager as LinearLayoutManager).let {
                        val result = it.findViewByPosition(it.findLastCompletelyVisibleItemPosition())
                        return@let result?.let { view -> it.getPosition(view) } ?: -1
                    }
                    // For example, with 5 items, the first fully visible at 0 and the last fully
                    // visible at 4, 4 + 1 == 5, so the whole list fits and loading stays blocked;
                    // any other result re-enables it.
                    if ((lastVisibleItemPosition + 1 == helper.baseQuickAdapter.getItemCount() && layoutManager.findFirstCompletelyVisibleItemPosition() == 0).not()) {
                        // 列表超过一屏，重新允许加载更多
                        helper.shouldLoadMore = true
                    }
                }
                1 -> {
                    val into: IntArray = (layoutManager as StaggeredGridLayoutManager).let {
                        val spanCount = it.spanCount
                        val into = IntArray(spanCount)
                        if (spanCount >= spanCount) {
                            for (i in 0 until it.spanCount) {
                                val manager = it.findLastCompletelyVisibleItemPositions(null)
                                // 每个 span 中最后一个完全可见的位置
                                into[i] = manager[i]
                            }
                        } else {
                            throw IllegalArgumentException("Provided int[]'s size must be more than or equal to span count. Expected:" + it.spanCount + ", array size:" + spanCount)
                        }
                        return@let into
                    }
                    val size = into.size
                    val lastVisibleItemPosition = if (size == 0) {
                        -1
                    } else {
                        // The largest last-fully-visible position over all spans marks the end of
                        // the visible area.
                        var max = into[0]
                        for (index in 0 until size) {
                            if (into[index] > max) {
                                max = into[index]
                            }
                        }
                        max
                    }
                    // Unlike the linear branch, this branch does not check the first visible
                    // position.
                    if ((lastVisibleItemPosition + 1 == helper.baseQuickAdapter.getItemCount()).not()) {
                        // 列表超过一屏，重新允许加载更多
                        helper.shouldLoadMore = true
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * 最后可见Item的位置
     */
    fun loadMoreIfNeeded(lastVisibleItemPosition: Int) {
        if (!loadMoreEnabled) return
        if (!canLoadMore()) return
        // With preloadCount 1 and 20 items, loading starts once position 19 is reached, and a
        // larger preloadCount starts it earlier.
        if (lastVisibleItemPosition < baseQuickAdapter.getItemCount() - preloadCount) return
        // Only the Complete state passes, and in this class loadState returns to Complete only
        // through setHasMoreData.
        if (loadState != LoadState.Complete) return
        if (loadState == LoadState.Loading) return
        if (!shouldLoadMore) return

        loadMore()
    }

    /**
     * Compares canLoadMore before and after the change, so the footer is notified only when it
     * flips: losing it removes the row at getItemCountWithFooter, and gaining it inserts the row
     * there and resets loadState to Complete.
     */
    fun setHasMoreData(hasMore: Boolean) {
        val preCanLoadMore = canLoadMore()
        hasMoreData = hasMore
        val canLoadMore = canLoadMore()
        if (preCanLoadMore) {
            if (!canLoadMore) {
                val count = getItemCountWithFooter()
                baseQuickAdapter.notifyItemRemoved(count)
            }
        } else {
            if (canLoadMore) {
                loadState = LoadState.Complete
                val count = getItemCountWithFooter()
                baseQuickAdapter.notifyItemInserted(count)
            }
        }
    }

    /**
     * Counts one for a header plus the data rows, which is the position of the row that follows
     * them; a header and 10 items give 11.
     */
    fun getItemCountWithFooter(): Int {
        var count = 0
        if (baseQuickAdapter.hasHeaderLayout()) {
            count++
        }
        count += baseQuickAdapter.data.size
        return count
    }

    fun canLoadMore(): Boolean {
        // True only when a listener is set, hasMoreData is on and there is at least one data item,
        // so loadMoreIfNeeded never loads for an empty list.
        return !(loadMoreListener == null || hasMoreData.not() || baseQuickAdapter.data.isEmpty())
    }

    fun loadMore() {
        loadState = LoadState.Loading
        val recyclerView = baseQuickAdapter.recyclerView
        if (recyclerView != null) {
            // Posting defers the listener call past the current callback. Without a RecyclerView
            // the listener runs at once, and with no listener loadState still stays Loading.
            recyclerView.post {
                loadMoreListener?.onLoadMore()
            }
        } else {
            loadMoreListener?.onLoadMore()
        }
    }

    fun startLoading() {
        // Skips if a load is already running; otherwise it refreshes the footer row before
        // requesting the load.
        if (loadState == LoadState.Loading) {
            return
        }
        loadState = LoadState.Loading
        val count = getItemCountWithFooter()
        baseQuickAdapter.notifyItemChanged(count)

        loadMore()
    }
}
