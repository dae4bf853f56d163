/*
 * Passes a new attribution string to a tracker by posting the work to the tracker's main-looper
 * handler. The field assignment and the parse therefore run together on the main thread, in
 * posting order.
 */
package app.attribution;

/**
 * 归因更新侦听器
 */

public class AttributionUpdateListener {
    public final AttributionTracker tracker;

    public AttributionUpdateListener(AttributionTracker tracker) {
        this.tracker = tracker;
    }

    public void onAttributionUpdated(String attribution) {
        tracker.handler.post(new Runnable() {
            @Override
            public void run() {
                tracker.attribution = attribution;
                AttributionTracker.parseAttribution(tracker, tracker.attribution);
            }
        });
    }
}
