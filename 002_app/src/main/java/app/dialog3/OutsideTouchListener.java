/*
 * Turns touches that land outside a dialog's content into outside-touch events for that dialog.
 * The constructor records the content rectangle's left and top offsets and the window touch slop.
 * onTouch adds those offsets to the content view's current bounds. A touch inside those bounds
 * passes through by returning false; any other touch is copied, handed to the dialog, and the
 * dialog's result is returned.
 */
package app.dialog3;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog's content to the dialog as outside touches.
 *
 *
 * @clasName: OutsideTouchListener
 */
public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect contentRect) {
        this.dialog = dialog;
        this.left = contentRect.left;
        this.top = contentRect.top;
        ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
        this.touchSlop = config.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        View contentView = view.findViewById(android.R.id.content);
        // The offsets are fixed at construction, while the content view's own position and size
        // are read again on each touch.
        int distanceX = this.left + contentView.getLeft();
        int distanceR = distanceX + contentView.getWidth();
        int distanceY = this.top + contentView.getTop();
        int distanceB = distanceY + contentView.getHeight();
        if((new RectF(distanceX, distanceY, distanceR, distanceB)).contains(event.getX(), event.getY())) {
            return false;
        } else {
            MotionEvent e1 = MotionEvent.obtain(event);
            // Action 4 is MotionEvent.ACTION_OUTSIDE.
            e1.setAction(4);
            // Below API 28 the copy is sent as ACTION_DOWN placed just beyond the slop outside the
            // window; with a slop of 8 it lands at (-9, -9).
            if(Build.VERSION.SDK_INT < 28) {
                e1.setAction(0);
                int slop = -(touchSlop+1);
                e1.setLocation(slop, slop);
            }

            view.performClick();
            return this.dialog.onTouchEvent(e1);
        }
    }
}
