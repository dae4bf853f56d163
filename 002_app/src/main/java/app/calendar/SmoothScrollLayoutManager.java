/*
 * Linear layout manager whose smoothScrollToPosition builds a fresh LinearSmoothScroller on each
 * call, with a constant per-pixel speed.
 */
package app.calendar;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager
{
    public SmoothScrollLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    
    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int targetPosition) {
        final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // Fixed speed scaled by screen density.
            @Override
            public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at 480 dpi it is 100/480, about 0.21 ms, so a
                // 1000-pixel scroll takes about 208 ms. Higher density means less time per pixel.
                return 100.0f / displayMetrics.densityDpi;
            }
        };
        // The target must be set before the scroller is started, since it tells the scroller where
        // to stop.
        linearSmoothScroller.setTargetPosition(targetPosition);
        this.startSmoothScroll(linearSmoothScroller);
    }
}
