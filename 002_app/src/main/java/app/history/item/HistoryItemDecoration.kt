/*
 * Adds top spacing only above the item whose view carries position tag 0; every other item gets
 * zero offsets.
 */
package app.history.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.currentApplication
import free.pure.youtube.advanced.tuber.R

class HistoryItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction and truncated, so 12.7 px becomes 12.
     */
    private val spacing = (currentApplication
        .resources.getDimension(R.dimen.fh)).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The position comes from the view's tag, not the adapter. A missing or non-Int tag gives
        // null and falls to zero offsets.
        val position = view.getTag(com.ixvonex.extractor.host.nongp.R.id.tagPosition) as? Int
        if (position != null && position == 0) {
            // 设置顶部间距
            outRect.set(0, spacing, 0, 0)
        } else {
            // 其他情况移除间距
            (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            outRect.set(0, 0, 0, 0)
        }
    }

}
