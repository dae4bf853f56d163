/*
 * Adds to ContentView a bind call that registers a Listener with completion and TimedLabel result
 * callbacks.
 */
package app.mvp;

import app.data.TimedLabel;

/**
 * @clasName: ScreenContract
 */
public interface ScreenContract extends ContentView {

    interface Listener {
        void onComplete();

        void onResult(TimedLabel source);
    }

    void bind(Listener classObject);

}
