/*
 * On every move to the background or the foreground, gets the DataUploader's forwarding consumer
 * and calls its onTrigger.
 */
package app.tracking3;

import analytics.upload.DataUploader;
import analytics.upload.ForwardingConsumer;
import app.lifecycle3.ForegroundTracker;

public final class TrackingHelper extends ForegroundTracker {
    @Override
    public void onAppBackgrounded() {
        // The value is cast to ForwardingConsumer, so a value of any other type throws
        // ClassCastException.
        DataUploader dataUploader = DataUploader.INSTANCE;
        ((ForwardingConsumer) dataUploader.getForwardingConsumer().getValue()).onTrigger();
    }

    @Override
    public void onAppForegrounded() {
        DataUploader dataUploader = DataUploader.INSTANCE;
        ((ForwardingConsumer) dataUploader.getForwardingConsumer().getValue()).onTrigger();
    }
}
