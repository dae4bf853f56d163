/*
 * Pins the owner's player volume to the ends of a fade: the start value when the animation starts,
 * and the end value when it ends or is cancelled. A cancelled fade therefore still lands on the
 * target level.
 */
package app.player.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final AudioFocusManager owner;
    public final float startAlpha;
    public final float endAlpha;

    public FadeAnimatorListener(AudioFocusManager owner, float startAlpha, float endAlpha) {
        this.owner = owner;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.player.setVolume(endAlpha);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.player.setVolume(endAlpha);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.player.setVolume(startAlpha);
    }
}
