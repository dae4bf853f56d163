/*
 * Immutable triple of a duration and start and end fractions, fixed in the constructor.
 */
package ui.motion;

public class MotionTiming {
    public final int duration;
    public final float endFraction;
    public final float startFraction;

    public MotionTiming(int duration, float startFraction, float endFraction) {
        this.duration = duration;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
    }
}
