/*
 * Redraws a view on every animation frame so that drawing which depends on animated state stays
 * current.
 */
package app.reveal;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.transformation.FabTransformationBehavior;

public class ViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewInvalidateListener(FabTransformationBehavior fabTransformationBehavior, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // invalidate only schedules a redraw; without it, animated changes the view draws itself
        // would wait for an unrelated redraw.
        this.view.invalidate();
    }
}
