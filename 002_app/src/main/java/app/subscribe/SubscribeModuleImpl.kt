package app.subscribe

import androidx.fragment.app.Fragment
import app.injection.ViewModelProviderHost
import app.interaction.ChannelSubscriptionBridge
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import subscription.SubscriptionWrapperFragment

/**
 * The subscription module's side of ChannelSubscriptionBridge: subscribing and unsubscribing go
 * through the one SubscribeViewModel of the process.
 */
internal class SubscribeModuleImpl : ChannelSubscriptionBridge {

    private val viewModel: SubscribeViewModel =
        ViewModelProviderHost.locate().viewModelProvider.get(SubscribeViewModel::class.java)

    override fun subscribe(channelItem: IChannelItem?, lanvoTix: ILanvoTixTransmit?, call: ((Boolean) -> Unit)?) {
        viewModel.subscribe(channelItem!!, lanvoTix!!) { call?.invoke(it) }
    }

    override fun unsubscribe(channelItem: IChannelItem?, lanvoTix: ILanvoTixTransmit?, call: ((Boolean) -> Unit)?) {
        viewModel.unsubscribe(channelItem!!, lanvoTix!!) { call?.invoke(it) }
    }

    /** The subscription tab's page for a signed-in user. */
    override fun getFragmentClass(): Class<out Fragment>? = SubscriptionWrapperFragment::class.java
}
