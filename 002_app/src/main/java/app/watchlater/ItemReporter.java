/*
 * Custom action that shares a fixed video item's title and URL through ShareLinkSender, using the
 * transmitter captured at construction.
 */
package app.watchlater;

import android.content.Context;

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit;

import app.model2.VideoItem2;
import app.tracking2.ShareLinkSender;
import app.dialog.ActionItem;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public final class ItemReporter implements ActionItem.CustomAction {

    public final VideoItem2 item;
    public final ILanvoTixTransmit transmitter;

    public ItemReporter(VideoItem2 videoItem, ILanvoTixTransmit iLanvoTixTransmit) {
        this.item = videoItem;
        this.transmitter = iLanvoTixTransmit;
    }

    @Override
    public final void perform(Context context, StreamInfoItem streamItem, ILanvoTixTransmit transmit) {
        // The arguments given to perform are ignored; the item and transmitter stored by the
        // constructor are used instead.
        ShareLinkSender.Companion.shareLink(item.getTitle(), item.getUrl(), transmitter);
    }
}
