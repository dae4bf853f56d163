/*
 * Base for a click subscription that can be disposed once. dispose sets an atomic flag, then
 * clears the click listener on the view of the object, which it casts to ViewClicks.ClickListener.
 * So dispose works only when the subclass is that type.
 */
package app.click;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import app.disposable.Disposable;
import app.scheduler.MainThreadScheduler;
import app.viewclick.ViewClicks;

public abstract class ClickDisposable implements Disposable {

    public final AtomicBoolean disposed = new AtomicBoolean();

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first call, even among concurrent ones, clear the listener.
        // Later calls do nothing.
        if (disposed.compareAndSet(false, true)) {
            // The view listener must be released on the main thread
            Looper looper = Looper.getMainLooper();
            if (Looper.myLooper() == looper) {
                ((ViewClicks.ClickListener) this).view.setOnClickListener(null);
            } else {
                // Off the main thread the clear is posted to the main-thread scheduler, so
                // isDisposed already reports true before the listener is actually removed.
                MainThreadScheduler.get().schedule(new Runnable() {
                    @Override
                    public void run() {
                        ((ViewClicks.ClickListener) ClickDisposable.this).view.setOnClickListener(null);
                    }
                });
            }

        }
    }
}
