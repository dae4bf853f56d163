/*
 * Callback pair notified when a view of type T is shown or hidden.
 */
package ui.motion;

import android.view.View;

public interface ViewVisibilityCallback<T extends View> {
    void onHide(T view);

    void onShow(T view);
}
