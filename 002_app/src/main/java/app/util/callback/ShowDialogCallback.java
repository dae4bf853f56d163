/*
 * Kotlin no-argument callback that calls ChannelOpener.open with the stored context, play queue
 * and flag, and returns null.
 */
package app.util.callback;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import playqueue.PlayQueue;

public final class ShowDialogCallback implements Function0 {
    private final Context context;
    private final boolean enabled;
    private final PlayQueue host;

    public ShowDialogCallback(Context context, PlayQueue playQueue, boolean enabled) {
        this.context = context;
        this.host = playQueue;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChannelOpener.open(this.context, this.host, this.enabled);
        return null;
    }
}
