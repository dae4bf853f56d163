/*
 * Adds uniform gaps around RecyclerView items and uses a separate edge gap at the outer side of
 * the first and last items. All sizes are read once from resources.
 */
package ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import free.pure.youtube.advanced.tuber.R

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgeSpacing: Int
    private val horizontalSpacing: Int
    private val verticalSpacing: Int

    init {
        val resources = context.resources

        edgeSpacing = resources.getDimensionPixelOffset(R.dimen.ee)
        horizontalSpacing = resources.getDimensionPixelOffset(R.dimen.ed)
        verticalSpacing = resources.getDimensionPixelOffset(R.dimen.ef)
    }

    override fun getItemOffsets(
            outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(child)
        val lastPosition = (parent.adapter?.itemCount ?: 0) - 1

        // Every item gets left=horizontal, top=vertical, right=0 and bottom=vertical. The when
        // then replaces position 0's left or the last item's right. With a single item both
        // positions are 0, so only the first branch runs.
        outRect[horizontalSpacing, verticalSpacing, 0] = verticalSpacing
        when (position) {
            0 -> outRect.left = edgeSpacing
            lastPosition -> outRect.right = edgeSpacing
        }
    }
}
