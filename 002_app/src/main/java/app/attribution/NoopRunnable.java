/*
 * A Runnable that keeps a reference to an AttributionTracker; its run method does nothing.
 */
package app.attribution;

/**
 * 空的任务
 */

public class NoopRunnable implements Runnable {
    public final AttributionTracker tracker;

    public NoopRunnable(AttributionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
    }
}
