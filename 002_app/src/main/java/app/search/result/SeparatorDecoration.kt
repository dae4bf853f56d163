/*
 * RecyclerView decoration that reserves and paints a gap wherever a channel item borders an item
 * of another kind. getItemOffsets decides each gap from the adapter data, applies it as an offset
 * and writes it into the view's spacingTop and spacingBottom tags. onDraw reads those tags back
 * and fills the gaps with a theme colour. Drawing therefore depends on the tags written during the
 * offset pass.
 */
package app.search.result

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.fragment.BindingAdapters
import com.ixvonex.extractor.host.nongp.R as NongpR
import free.pure.youtube.advanced.tuber.R
import app.lifecycle.App2
import listing.SectionAdapter
import app.model2.ChannelItem2

class SeparatorDecoration : RecyclerView.ItemDecoration() {
    /**
     * Converting to Int truncates any fractional pixels in the dimension.
     */
    private val spacing = App2.getApplication().resources.getDimension(R.dimen.fg).toInt()

    var mPaint: Paint? = null
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The paint is created on the first draw with the theme colour and then cached in mPaint.
        val paint = mPaint ?: Paint().apply {
            color = ResourcesCompat.getColor(
                parent.resources, BindingAdapters.getThemeAttr(parent, R.attr.ea), null
            )
            mPaint = this
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            child ?: continue
            (child.getTag(R.id.spacingTop) as? Int)?.let {
                // Fills the reserved gap above the child; with top 100 and tag 8 it covers y 92 to
                // 100.
                c.drawRect(
                    child.left.toFloat(),
                    child.top.toFloat() - it,
                    child.right.toFloat(),
                    child.top.toFloat(),
                    paint
                )
            }
            (child.getTag(R.id.spacingBottom) as? Int)?.let {
                // Fills the gap below the child, from its bottom edge down by the tagged amount.
                c.drawRect(
                    child.left.toFloat(),
                    child.bottom.toFloat(),
                    child.right.toFloat(),
                    child.bottom.toFloat() + it,
                    paint
                )
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.viewLayoutPosition
        // The offset is reset first, so views that are not channel items, or that lack tags, get
        // no gap.
        outRect.set(
            0,
            0,
            0,
            0
        )
        // The position comes from a view tag, not from the layout params; without that tag or the
        // item tag, the offset stays zero.
        val position = view.getTag(NongpR.id.tagPosition) as? Int ?: return
        val item: Any = view.getTag(NongpR.id.tagMark) ?: return
        if (item is ChannelItem2) {
            val adapter = parent.adapter as? SectionAdapter ?: return
            val items = adapter.data ?: return
            // Add spacing where a channel item borders an item of another kind
            var spacingTop = 0
            // For items [video, channel, channel] at position 1, the previous item is a video, so
            // the top gap is added; the next item is a channel, so the bottom gap stays 0.
            if (position - 1 >= 0 && items[position - 1] !is ChannelItem2) {
                spacingTop = spacing
            }
            var spacingBottom = 0
            if (position + 1 < items.size && items[position + 1] !is ChannelItem2) {
                spacingBottom = spacing
            }
            // Zero values are stored as well, and onDraw then paints an empty rectangle for them.
            view.setTag(R.id.spacingTop, spacingTop)
            view.setTag(R.id.spacingBottom, spacingBottom)
            outRect.set(
                0,
                spacingTop,
                0,
                spacingBottom
            )
        }
    }
}
