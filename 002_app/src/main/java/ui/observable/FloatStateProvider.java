package ui.observable;

import app.lifecycle2.ObservableField;
import web.WebViewCallback;

public interface FloatStateProvider extends WebViewCallback {
  /**
   * Exposes a float value that observers can watch for changes.
   */
  ObservableField<Float> getFloatState();
}
