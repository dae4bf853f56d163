/*
 * Shared interpolator instances and two interpolation helpers for float and int values.
 */
package ui.motion;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import strings.StringHelpers;

public class MotionInterpolators {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * The three curves that MotionSpec puts in place of the platform's accelerate-decelerate,
     * accelerate and decelerate interpolators.
     */
    public static final TimeInterpolator accelerateDecelerateCurve = new FastOutSlowInInterpolator();
    public static final TimeInterpolator accelerateCurve = new FastOutLinearInInterpolator();
    public static final TimeInterpolator decelerateCurve = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        return StringHelpers.mapRange(endValue, startValue, fraction, startValue);
    }

    public static int lerpInt(int startValue, int endValue, float fraction) {
        // Rounds the scaled difference before adding the start: lerpInt(0, 10, 0.25f) gives
        // round(2.5f) = 3.
        return Math.round(((float) (endValue - startValue)) * fraction) + startValue;
    }
}
