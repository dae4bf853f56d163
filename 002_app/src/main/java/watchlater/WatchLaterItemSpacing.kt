/*
 * Gives a top offset only to the item tagged with position 0, and zero offsets to every other
 * item.
 */
package watchlater

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.currentApplication
import free.pure.youtube.advanced.tuber.R

class WatchLaterItemSpacing : RecyclerView.ItemDecoration() {
    /**
     * Top offset applied to the first item.
     */
    private val spacing = currentApplication.resources.getDimension(R.dimen.fh).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // An item with no Int tag, or with a different one, falls to the else branch and gets no
        // offset.
        val position = view.getTag(com.ixvonex.extractor.host.nongp.R.id.tagPosition) as? Int
        if (position != null && position == 0) {
            outRect.set(0, spacing, 0, 0)
        } else {
            (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            outRect.set(0, 0, 0, 0)
        }
    }
}
