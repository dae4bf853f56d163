/*
 * Spaces a four-column grid so that only the left, right and top outer edges get the large
 * spacing.
 */
package app.ui.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share2.ShareApplication
import free.pure.youtube.advanced.tuber.R

internal class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    private val df by lazy {
        ShareApplication.app.resources.getDimension(R.dimen.l5).toInt()
    }

    private val largeSpacing by lazy {
        ShareApplication.app.resources.getDimension(R.dimen.l4).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        // For example, position 5 is column 1 and gets no offsets, position 4 is column 0 and gets
        // only a left offset, and positions 0 to 3 also get a top offset.
        val column = position % 4
        outRect.set(
            if (column == 0) largeSpacing else 0,
            if (position < 4) largeSpacing else 0, // top
            if (column == 3) largeSpacing else 0,
            0
        )
    }
}
