/*
 * Configures a LoginFlow for one search result item. It gives the flow a transmit bundle tagged
 * "search". When the flow is unsupported, a channel item falls back to the view model's normal
 * click handling. When the flow finishes without being cancelled, loading is switched on and the
 * channel's subscription is toggled. All three callbacks run later than invoke, so they capture
 * the model, view and item passed to the constructor.
 */
package app.search.result

import android.view.View
import androidx.lifecycle.viewModelScope
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.module.search_impl.search.result.SearchResultViewModel
import app.interaction.ChannelSubscriptionBridge
import app.item.BaseItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listitem.ChannelItemModel
import app.login2.LoginFlow

internal class ItemConfigurer(private val model: SearchResultViewModel, private val view: View, private val item: BaseItem): (LoginFlow) -> Unit {
    override fun invoke(loginFlow: LoginFlow) {
        loginFlow.apply {
            setBundleProvider {
                LanvoTixTransmitManager.createTransmit("search")
            }
            // Only channel items are handled here; for any other item the unsupported case does
            // nothing.
            setUnsupportedCallback {
                if (item is ChannelItemModel) {
                    // The click is launched on the main dispatcher because clickItem works with
                    // the view.
                    model.viewModelScope.launch(Dispatchers.Main) {
                        model.clickItem(view, item)
                    }
                }
            }
            // A cancelled login leaves the loading state and the subscription as they are.
            setResultCallback { isCancelled ->
                if (isCancelled.not()) {
                    model.loadingState.value = true
                    (item as? ChannelItemModel)?.let {
                        // ScriptFiles receives the outcome of the subscribe or unsubscribe call,
                        // for either direction.
                        val callback = ScriptFiles(model, item)
                        // The current subscribed flag picks the direction: a subscribed channel is
                        // unsubscribed, otherwise it is subscribed.
                        if (it.channelItem.isSubscribed)
                            ChannelSubscriptionBridge.unsubscribe(it.channelItem, LanvoTixTransmitManager.createTransmit("video_search_result","video_search_result"), callback
                            )
                        else
                            ChannelSubscriptionBridge.subscribe(it.channelItem,LanvoTixTransmitManager.createTransmit("video_search_result","video_search_result"), callback)
                    }

                }
            }
        }
    }
}
