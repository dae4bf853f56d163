/*
 * Shows an overlay drawable on a circular reveal widget only while an animation runs: the drawable
 * is set when the animation starts and cleared when it ends.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealOverlayListener extends AnimatorListenerAdapter {
    public final Drawable overlay;
    public final CircularRevealWidget target;

    public RevealOverlayListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget revealView, Drawable drawable) {
        this.target = revealView;
        this.overlay = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so a cancelled animation still
        // removes the overlay.
        this.target.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.target.setCircularRevealOverlayDrawable(this.overlay);
    }
}
