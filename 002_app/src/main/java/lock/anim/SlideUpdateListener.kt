/*
 * Update listener for the lock-screen slide: each frame stores the animated float as slideOffset,
 * moves the child, then asks the layout to check for unlock.
 */
package lock.anim

import android.animation.ValueAnimator
import android.view.View
import com.ixvonex.module.play_background_impl.lock_screen.view.LockScreenFramelayout

class SlideUpdateListener(
    private val lockScreenLayout: LockScreenFramelayout,
    private val childView: View
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        lockScreenLayout.slideOffset = valueAnimator.animatedValue as Float
        val l = lockScreenLayout.slideOffset.toInt()
        // Only the left edge follows the offset; the right edge stays where it was.
        childView.layout(l, childView.top, childView.right, childView.bottom)
        lockScreenLayout.checkUnlock()
    }
}
