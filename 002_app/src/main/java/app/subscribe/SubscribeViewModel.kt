/*
 * Sends subscribe and unsubscribe requests for a channel on the Default dispatcher, then passes
 * the outcome to the caller's callback on the main thread. On success it publishes the channel
 * through subscribedChannels and logs an analytics event tagged add or cancel, with the scene
 * taken from the transmit object. Both methods send the same kind of parameters built by
 * SubscribeParamFactory.
 */
package app.subscribe

import analytics.AnalyticsSdk
import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.login2.LoginService
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeViewModel(application: Application) : AndroidViewModel(application) {

    private val paramFactory = SubscribeParamFactory()

    /**
     * Emits the channel of the latest successful request, and observers receive the same item
     * object that was passed in.
     */
    val subscribedChannels = MutableLiveData<IChannelItem>()

    fun subscribe(channelItem: IChannelItem, lanvoTix: ILanvoTixTransmit, call: (success: Boolean) -> Unit) {
        // Without login the callback gets false at once and no request is made.
        if (LoginService.isLoggedIn) {
            viewModelScope.launch(Dispatchers.Main) {
                val result = withContext(Dispatchers.Default) {
                    SubscribeParamFactory.ytbParser?.requestSubscribe(
                        paramFactory.createParam(channelItem)
                    )?.let {
                        // Only a response code of 200 counts as success, and a null parser or
                        // response yields false.
                        it.code == 200
                    } ?: false
                }
                // The callback runs before the LiveData update and the tracking.
                call(result)
                if (result) {
                    // The flag is toggled rather than set to true, so its new value depends on its
                    // state before the call.
                    channelItem.isSubscribed = !channelItem.isSubscribed
                    subscribedChannels.value = channelItem
                    AnalyticsSdk.EventTracker.track(
                        "subscribe", Pair("type", "add"), Pair("scene", lanvoTix.getFrom() ?: "")
                    )
                }
            }
        } else {
            call(false)
        }
    }

    fun unsubscribe(channelItem: IChannelItem, lanvoTix: ILanvoTixTransmit, call: (success: Boolean) -> Unit) {
        if (LoginService.isLoggedIn) {
            viewModelScope.launch(Dispatchers.Main) {
                val result = withContext(Dispatchers.Default) {
                    SubscribeParamFactory.ytbParser?.requestSubscribe(
                        paramFactory.createParam(channelItem)
                    )?.let {
                        it.code == 200
                    } ?: false
                }
                call(result)
                if (result) {
                    // The channel's isSubscribed flag is left unchanged here before it is
                    // published.
                    subscribedChannels.value = channelItem
                    AnalyticsSdk.EventTracker.track(
                        "subscribe", Pair("type", "cancel"), Pair("scene", lanvoTix.getFrom() ?: "")
                    )
                }
            }
        } else {
            call(false)
        }
    }

}
