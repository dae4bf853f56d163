/*
 * Lets the user drag the first child of this layout to the right to unlock. A press records its x.
 * Each move shifts the child's left edge by the drag distance, clamped at zero, and checks whether
 * it has reached the full screen width, which reports onUnlocked and ends the gesture. On release,
 * the child animates back to zero or out to the screen width through SlideUpdateListener.
 * onSwipeChanged is sent on every dispatched touch.
 */
package com.ixvonex.module.play_background_impl.lock_screen.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import lock.anim.SlideUpdateListener
import app.binding.fragment.BindingAdapters.getScreenWidth

class LockScreenFramelayout : FrameLayout {

    /**
     * Raw x of the last ACTION_DOWN; the drag distance is measured from here.
     */
    private var downX = 0f
    private var lockListener: OnLockListener? = null
    var slideOffset: Float = 0f
    private var screenWidth = 0
    private var halfScreenWidth = 0
    /**
     * Set on ACTION_DOWN and cleared by checkUnlock; while false, moves and releases are ignored.
     */
    private var touchActive = false

    interface OnLockListener {

        fun onUnlocked()

        fun onSwipeChanged(touchDown: Boolean)
    }

    constructor(context: Context) : super(context) {
        initScreenWidth(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initScreenWidth(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initScreenWidth(context)
    }

    fun setOnLockListener(onLockListener: OnLockListener) {
        lockListener = onLockListener
    }

    /**
     * Fires only once the offset reaches the whole width, e.g. 1080 of 1080. Clearing touchActive
     * first makes the rest of that gesture ignored.
     */
    fun checkUnlock() {
        if (slideOffset >= screenWidth) {
            touchActive = false
            lockListener?.onUnlocked()
        }
    }

    private fun initScreenWidth(context: Context) {
        screenWidth = getScreenWidth(context)
        // Integer half, so a width of 1081 gives 540.
        halfScreenWidth = screenWidth / 2

    }

    /**
     * Sends false while a finger is down or moving and true on up or cancel, before normal
     * dispatch, so it runs even when a child consumes the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                lockListener?.onSwipeChanged(false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lockListener?.onSwipeChanged(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true claims the gesture, so this view keeps receiving the later move
                // and up events.
                downX = event!!.x
                touchActive = true
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!touchActive){
                    return true
                }
                val currentX = event!!.x
                val childCount = childCount
                if (childCount >= 1) {
                    // E.g. down at 100 and now at 700 gives 600; now at 50 gives -50, which is
                    // clamped to 0 below.
                    slideOffset = currentX - downX
                    if (slideOffset < 0) {
                        slideOffset = 0F
                    }
                    val childView = getChildAt(0)
                    // Only the left edge moves; top, right and bottom keep their current values.
                    childView.layout(
                        slideOffset.toInt(),
                        childView.top,
                        childView.right,
                        childView.bottom
                    )
                }
                checkUnlock()

            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!touchActive){
                    return true
                }
                if (childCount >= 1) {
                    val mViewer = getChildAt(0)

                    // Snap back when released before the middle or when the gesture was cancelled,
                    // otherwise slide all the way out
                    if (event?.action == MotionEvent.ACTION_CANCEL || slideOffset < halfScreenWidth) {
                        // With a 1080 width, a release at 300 animates back to 0, while a release
                        // at 600 passes 540 and animates to 1080.
                        val valueAnimator = ValueAnimator.ofFloat(
                            slideOffset,
                            0F
                        )
                        valueAnimator.duration = 300
                        valueAnimator.addUpdateListener(
                            SlideUpdateListener(
                                this,
                                mViewer
                            )
                        )
                        valueAnimator.start()
                    } else {
                        val valueAnimator = ValueAnimator.ofFloat(
                            slideOffset,
                            screenWidth.toFloat()
                        )
                        valueAnimator.duration = 300
                        valueAnimator.addUpdateListener(
                            SlideUpdateListener(
                                this,
                                mViewer
                            )
                        )
                        valueAnimator.start()
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
