/*
 * Animator listener that, once a reveal animation ends, widens the target widget's reveal radius
 * so the whole view is shown.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget target;

    public RevealEndListener(FabTransformationBehavior fabTransformationBehavior, CircularRevealWidget revealView) {
        this.target = revealView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        CircularRevealWidget.RevealInfo revealInfo = this.target.getRevealInfo();
        // Float.MAX_VALUE is the radius the material reveal widgets read as no clipping, and
        // setRevealInfo applies it.
        revealInfo.radius = Float.MAX_VALUE;
        this.target.setRevealInfo(revealInfo);
    }
}
