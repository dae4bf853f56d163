/*
 * Turns a click on a view into a ClickHandler call carrying the position fixed at construction, so
 * one handler can serve many rows.
 */
package view;

import android.view.View;

public final class PlaylistClickListener implements android.view.View.OnClickListener {

    public final ClickHandler callback;
    public final int position;

    public PlaylistClickListener(final ClickHandler callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        // Passes the clicked view along with the stored position.
        callback.onItemClick(position, v);
    }

    public interface ClickHandler {
        void onItemClick(int position, View v);
    }
}
