/*
 * Forwards an Android animator's start and end events to an AnimationCallback; cancel and repeat
 * fall through to the empty AnimatorListenerAdapter defaults.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {

    public final AnimationCallback listener;

    public AnimatorCallbackAdapter(AnimationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }
}
