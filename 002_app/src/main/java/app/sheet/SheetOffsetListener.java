package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Passes each animated value of a BottomSheetBehavior animator on to the behavior's {@code h}, when it is set.
 */
public class SheetOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public SheetOffsetListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator yields Float values; an Integer-valued animator would
        // throw ClassCastException here.
        float value = (float) animation.getAnimatedValue();
        // h is read twice, so the null check only holds while nothing clears h between the check
        // and the call.
        if (behavior.h != null) {
            behavior.h.b(value);
        }
    }
}
