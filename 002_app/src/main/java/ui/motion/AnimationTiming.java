package ui.motion;

import android.animation.TimeInterpolator;

/**
 * One property's delay, duration, curve and repetition, as MotionSpec reads them off an animator.
 */
public class AnimationTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    public AnimationTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
