/*
 * WebViewCallback that also exposes an observable Float state.
 */
package ui.observable;

import androidx.databinding.ObservableField;
import web.WebViewCallback;

public interface FloatStateProvider extends WebViewCallback {
  ObservableField<Float> getFloatState();
}
