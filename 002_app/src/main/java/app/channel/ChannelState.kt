package app.channel

import com.ixvonex.extractor.base.ytb.model.IChannelItem

/**
 * The channel the open channel page shows; null while none is open.
 */
object ChannelState {
    var channelItem: IChannelItem? = null
}
