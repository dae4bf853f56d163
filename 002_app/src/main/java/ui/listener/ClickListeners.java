/*
 * Click listener that reports a fixed position and the clicked view to a Listener callback.
 */
package ui.listener;

import android.view.View;

public final class ClickListeners implements android.view.View.OnClickListener {

  public final Listener callback;

  /**
   * Fixed at construction, so the callback receives the same position on every click.
   */
  public final int position;

  public ClickListeners(Listener callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    this.callback.onItemClick(this.position, v);
  }

  public interface Listener {
    void onItemClick(int position, View view);
  }
}
