/*
 * Turns a view click into an item callback that carries a position fixed at construction, so each
 * row's listener forwards its own index with the clicked view.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OnItemClickListener listener;
    public final int position;

    public PositionClickListener(OnItemClickListener listener, int i) {
        this.listener = listener;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The position is fixed at construction, so a listener kept after its row moves still
        // reports the old index.
        this.listener.onItemClick(this.position, view);
    }

    public interface OnItemClickListener {
        void onItemClick(int i, View view);
    }
}
