/*
 * Holds a Checkable as a View. The cast throws ClassCastException when the object is not a View.
 */
package app.viewhelper;

import android.view.View;

public final class ViewHelper {

    public final View view;
    public int mode = 0;
    public boolean checked = false;

    public ViewHelper(Checkable checkable) {
        view = (View) checkable;

    }
}
