/*
 * Declares subscribe and unsubscribe calls for a channel, plus a fragment class, whose
 * implementation is found at run time through AppJoint's service locator. Callers use the
 * companion helpers, which call getBridge on every use and forward their arguments to whatever
 * implementation it returns.
 */
package app.interaction

import androidx.fragment.app.Fragment
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.base.ytb.model.IChannelItem

interface ChannelSubscriptionBridge {
    fun subscribe(
        channelItem: IChannelItem?,
        lanvoTix: ILanvoTixTransmit?,
        call: ((Boolean) -> Unit)?
    )

    fun unsubscribe(
        channelItem: IChannelItem?,
        lanvoTix: ILanvoTixTransmit?,
        call: ((Boolean) -> Unit)?
    )

    fun getFragmentClass(): Class<out Fragment>?

    companion object ChannelSubscriptionBridgeHolder {
        // Resolves the registered implementation through the service locator.
        fun getBridge(): ChannelSubscriptionBridge {
            return io.github.prototypez.appjoint.AppJoint.service(ChannelSubscriptionBridge::class.java)
        }

        // Unlike the interface methods, these helpers take non-null arguments, so Kotlin callers
        // using this path cannot pass null.
        fun subscribe(
            channelItem: IChannelItem,
            lanvoTix: ILanvoTixTransmit,
            call: (Boolean) -> Unit
        ) = getBridge().subscribe(channelItem, lanvoTix, call)

        fun unsubscribe(
            channelItem: IChannelItem,
            lanvoTix: ILanvoTixTransmit,
            call: (Boolean) -> Unit
        ) = getBridge().unsubscribe(channelItem, lanvoTix, call)
    }
}
