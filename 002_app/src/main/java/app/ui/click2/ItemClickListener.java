/*
 * Binds one fixed position to a callback, so each click on the view forwards that position and the
 * clicked view.
 */
package app.ui.click2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

	public final ItemClickCallback callback;
	public final int position;

	public ItemClickListener(ItemClickCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// callback must be non-null; it is not checked.
		callback.onItemClick(position, view);
	}

	public interface ItemClickCallback {
		void onItemClick(int position, View view);
	}
}
