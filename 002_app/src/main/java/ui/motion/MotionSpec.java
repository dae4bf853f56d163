/*
 * Holds, per animated property name, the timing (delay, duration, interpolator, repeat settings)
 * and the PropertyValuesHolder values read from an animator resource. loadFromResource inflates
 * the resource and takes the children of an AnimatorSet or the single animator; fromAnimators
 * records each ObjectAnimator under its property name; getTiming then looks a timing up by that
 * name. Equality and hash use only the timings map.
 */
package ui.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

import strings.StringHelpers;
import unnamed.AntiLog;

public class MotionSpec {
    public final SimpleArrayMap<String, AnimationTiming> timings = new SimpleArrayMap<>();
    public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValuesHolders = new SimpleArrayMap<>();

    public static MotionSpec loadFromResource(Context context, int resId) {
        // The try also covers fromAnimators, so its IllegalArgumentException for a
        // non-ObjectAnimator child ends in null like a failed inflation.
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, resId);
            if (animator instanceof AnimatorSet) {
                // Only direct children are read; a nested AnimatorSet is not an ObjectAnimator, so
                // fromAnimators rejects it and this method returns null.
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return fromAnimators(animators);
            }
        } catch (Exception e) {
            StringHelpers.newBuilderWithString("Can't load animation resource ID #0x").append(Integer.toHexString(resId)).toString();
            AntiLog.KillLog();
        }
        return null;
    }

    public static MotionSpec loadFromTypedArray(Context context, TypedArray typedArray, int index) {
        int resourceId;
        // Null when the attribute is absent or holds resource id 0; the id is read only after
        // hasValue succeeds.
        if (!typedArray.hasValue(index) || (resourceId = typedArray.getResourceId(index, 0)) == 0) {
            return null;
        }
        return loadFromResource(context, resourceId);
    }

    public static MotionSpec fromAnimators(List<Animator> list) {
        MotionSpec motionSpec = new MotionSpec();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Animator animator = list.get(i);
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                String propertyName = objectAnimator.getPropertyName();
                // Animators sharing a property name overwrite each other in both maps, so the last
                // one in the list wins.
                motionSpec.propertyValuesHolders.put(propertyName, objectAnimator.getValues());
                String timingPropertyName = objectAnimator.getPropertyName();
                long startDelay = objectAnimator.getStartDelay();
                long duration = objectAnimator.getDuration();
                TimeInterpolator interpolator = objectAnimator.getInterpolator();
                // A missing interpolator and the platform accelerate-decelerate one both become
                // the shared fast-out-slow-in curve; interpolator types not listed here are kept
                // as they are.
                if ((interpolator instanceof AccelerateDecelerateInterpolator) || interpolator == null) {
                    interpolator = MotionInterpolators.accelerateDecelerateCurve;
                } else if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionInterpolators.accelerateCurve;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionInterpolators.decelerateCurve;
                }
                AnimationTiming timing = new AnimationTiming(startDelay, duration, interpolator);
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(timingPropertyName, timing);
            } else {
                // One animator of another type aborts the whole spec, discarding what was built so
                // far.
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
        }
        return motionSpec;
    }

    /**
     * Throws IllegalArgumentException, with no message, for a name that has no timing, so callers
     * may ask only for property names present in the resource.
     */
    public AnimationTiming getTiming(String str) {
        if (timings.getOrDefault(str, null) != null) {
            return timings.getOrDefault(str, null);
        }
        throw new IllegalArgumentException();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionSpec)) {
            return false;
        }
        // propertyValuesHolders is not compared, so two specs with equal timings but different
        // values count as equal.
        return timings.equals(((MotionSpec) obj).timings);
    }

    public int hashCode() {
        return timings.hashCode();
    }

    public String toString() {
        // Includes the identity hash in hex, so two equal specs still print differently.
        return StringHelpers.newBuilderWithChar('\n').append(MotionSpec.class.getName()).append('{').append(Integer.toHexString(System.identityHashCode(this))).append(" timings: ").append(timings).append("}\n").toString();
    }
}
