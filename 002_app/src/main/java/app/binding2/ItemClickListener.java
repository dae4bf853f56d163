/*
 * Click listener that captures an item position when built and passes each click, with that
 * position and the clicked view, to a shared callback.
 */
package app.binding2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final Callback callback;
    public final int position;

    public ItemClickListener(Callback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.callback.onItemClicked(this.position, view);
    }

    public interface Callback {
        void onItemClicked(int i, View view);
    }
}
