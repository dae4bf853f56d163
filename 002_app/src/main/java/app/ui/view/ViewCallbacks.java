/*
 * Contract supplying layout, menu and title ids, scrollability, and hooks for view attach and
 * detach.
 */
package app.ui.view;

import android.view.View;

public interface ViewCallbacks {
    int getLayoutRes();

    int getMenuRes();

    int getTitle();

    boolean isScrollable();

    void onViewAttached(View view);

    void onViewDetached(View view);
}
