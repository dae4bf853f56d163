/*
 * A click listener that passes each click to a callback along with a position fixed at
 * construction, so one callback can tell many items apart.
 */
package app.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
