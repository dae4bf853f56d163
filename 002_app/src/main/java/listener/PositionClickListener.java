/*
 * Forwards every click to the Callback together with the fixed position given at construction, so
 * one callback can serve many views.
 */
package listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
	public final Callback callback;
	public final int position;

	public PositionClickListener(Callback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		callback.onItemClick(position, v);
	}

	public interface Callback {
		void onItemClick(int position, View itemView);
	}
}
