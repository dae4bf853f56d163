/*
 * Item decoration that adds spacing only on the start side of the item whose position tag is 0,
 * following the view's layout direction.
 */
package app.history

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.currentApplication
import free.pure.youtube.advanced.tuber.R

/**
 * support rtl layout
 */
class StartSpacingDecoration : RecyclerView.ItemDecoration() {
    val spacing = currentApplication.resources.getDimension(R.dimen.fi).toInt()
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position: Any? = view.getTag(com.ixvonex.extractor.host.nongp.R.id.tagPosition)
        // The offset depends on the view's position tag, not its adapter position. A missing tag
        // or any value other than 0 gets no offsets.
        if (position == null || position != 0) {
            (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            outRect.set(0, 0, 0, 0)
        } else {
            // Only the first item gets the spacing, on its start side
            if (view.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                outRect.set(spacing, 0, 0, 0)
            } else {
                outRect.set(0, 0, spacing, 0)
            }
        }
    }
}
