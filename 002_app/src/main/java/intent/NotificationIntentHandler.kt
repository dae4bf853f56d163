/*
 * Handles two kinds of notification click, chosen by which boolean extra is true. In the first,
 * the intent carries an NTMessage whose targetUrl is "video_detail". Its extra JSON is turned into
 * a LinkItem, and that item's URL and title open a video. In the second, the push service is
 * stopped. A logged-in user is then sent to the feed, and a user who is not logged in is sent to
 * login. When login is not supported at all, nothing happens.
 */
package intent

import android.content.Context
import android.content.Intent
import app.binding.common.LinkItem
import app.binding.common.PushManager
import app.login2.LoginService
import app.router.IntentHandler
import lanvotix.LanvoTixTransmitManager
import com.google.gson.Gson
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.module.push_interface.NTMessage
import androidx.fragment.app.FragmentManager
import navigation.ChannelOpener

class NotificationIntentHandler : IntentHandler {
    override fun handle(context: Context, fragmentManager: FragmentManager, intent: Intent) {
        if (intent.getBooleanExtra("key_click_notification", false)) {
            intent.getParcelableExtra<NTMessage?>(NTMessage::class.java.name)?.let {
                if ("video_detail" == it.targetUrl) {
                    // The alias is set from the message id before its payload is read, even when
                    // extra is null and no video opens.
                    PushManager.getService().setAlias(it.getMessageId())
                    it.extra?.let { name ->
                        val data = Gson().fromJson(name, LinkItem::class.java)
                        val transmit =
                            intent.getSerializableExtra("data_buried_point_params") as ILanvoTixTransmit
                        // Service id is fixed at 0, since LinkItem supplies only a URL and a
                        // title.
                        ChannelOpener.openVideo(
                            fragmentManager = fragmentManager,
                            service = 0,
                            link = data.url,
                            title = data.title,
                            lanvoTixTransmit = transmit
                        )
                    }
                }
            }
        } else if (intent.getBooleanExtra("key_click_ytb_msg_notification", false)) {
            PushManager.getService().stop()
            val transmit =
                intent.getSerializableExtra("data_buried_point_params") as ILanvoTixTransmit
            // Both checks need isSupported. When it is false neither branch runs, though the push
            // service has already been stopped.
            if (LoginService.isSupported && LoginService.isLoggedIn) {
                ChannelOpener.openFeed(fragmentManager, transmit)
            } else if (LoginService.isSupported) {
                LoginService.start(context, LanvoTixTransmitManager.helper.toBundle(transmit))
            }
        }
    }

    override fun canHandle(intent: Intent): Boolean {
        return intent.hasExtra("key_click_notification") || intent.hasExtra(
            "key_click_ytb_msg_notification"
        )
    }
}
