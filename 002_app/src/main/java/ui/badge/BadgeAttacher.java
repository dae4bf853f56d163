/*
 * Attaches a BadgeDrawable to an anchor by setting its bounds to the anchor's drawing rectangle
 * and storing weak references to the anchor and container.
 */
package ui.badge;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

import java.lang.ref.WeakReference;

public class BadgeAttacher {
    public static void attachBadge(BadgeDrawable badge, View anchor, FrameLayout container) {
        Rect displayRect = new Rect();
        anchor.getDrawingRect(displayRect);
        badge.setBounds(displayRect);
        // Weak references keep the badge from holding either view in memory.
        badge.z = new WeakReference<>(anchor);
        badge.A = new WeakReference<>(container);
        badge.e();
        badge.invalidateSelf();
    }
}
