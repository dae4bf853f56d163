/*
 * Steps a loading display from an integer ValueAnimator: on each update it reads the current value
 * and, at fixed values, swaps the image and label, starts the drawable animation, or hides and
 * reshows the container.
 */
package app.adblock5

import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class LoadingFrameListener(
    private val image: ImageView,
    private val label: TextView,
    private val animation: AnimationDrawable,
    private val container: FrameLayout
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        (animator.animatedValue as Int).takeIf { it % 8 == 5 }?.let {
            image.visibility = View.GONE
            label.visibility = View.VISIBLE
        }
        when (animator.animatedValue as Int) {
            8 -> {
                animation.start()
            }
            16 -> {
                container.visibility = View.GONE
            }
            18 -> {
                image.visibility = View.VISIBLE
                label.visibility = View.GONE
                container.visibility = View.VISIBLE
            }
        }
    }
}
