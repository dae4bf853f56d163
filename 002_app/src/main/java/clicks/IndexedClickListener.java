/*
 * Same pattern as ItemClickListener: an index fixed at construction is passed with the clicked
 * view to onIndexedClick on every click.
 */
package clicks;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

	public final IndexedClickCallback callback;
	public final int index;

	public IndexedClickListener(IndexedClickCallback callback, int index) {
		this.callback = callback;
		this.index = index;
	}

	@Override
	public void onClick(View view) {
		callback.onIndexedClick(index, view);
	}

	public interface IndexedClickCallback {
		void onIndexedClick(int index, View view);
	}
}
