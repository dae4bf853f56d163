/*
 * Gives the list item tagged as position 0 a top gap of one dimension resource, and gives every
 * other item no gap.
 */
package likelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.currentApplication
import free.pure.youtube.advanced.tuber.R

class LikeListItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Read once per instance, and toInt drops the fraction, so 12.7 becomes 12.
     */
    private val spacing = currentApplication.resources.getDimension(R.dimen.fh).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // A missing tag, or one that isn't an Int, yields null and falls to the zero-offset
        // branch.
        when (view.getTag(com.ixvonex.extractor.host.nongp.R.id.tagPosition) as? Int) {
            0 -> {
                outRect.set(0, spacing, 0, 0)
            }

            else -> {
                (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                outRect.set(0, 0, 0, 0)
            }
        }
    }
}
