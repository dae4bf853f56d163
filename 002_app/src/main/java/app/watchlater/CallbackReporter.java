/*
 * Custom action that ignores its context, stream item and transmitter arguments and only invokes
 * the function passed at construction, discarding its result.
 */
package app.watchlater;

import android.content.Context;

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit;

import app.dialog.ActionItem;

import kotlin.jvm.functions.Function0;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public final class CallbackReporter implements ActionItem.CustomAction {

    public final Function0 callback;

    public CallbackReporter(Function0 unit) {
        this.callback = unit;
    }

    @Override
    public final void perform(Context context, StreamInfoItem streamItem, ILanvoTixTransmit transmit) {
        callback.invoke();
    }
}
