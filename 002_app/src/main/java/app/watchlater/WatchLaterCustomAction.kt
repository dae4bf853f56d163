/*
 * Adds a video to watch later or removes it after a login check, then shows a short toast with the
 * outcome. perform builds a LoginFlow that takes its bundle from UpdateWatchLaterCall and gets a
 * result callback. That callback chooses add or remove from the video's isWatchLater flag at the
 * moment it runs. The flow is then handed to LoginVerifyHelper with the context's
 * AppCompatActivity.
 */
package app.watchlater

import account.login.LoginVerifyHelper
import android.app.Activity
import android.content.Context
import app.actions2.IWatchLaterComponent
import app.dialog.ActionItem
import app.lifecycle2.getAppCompatActivity
import app.lifecycle2.showToastText
import android.widget.Toast
import app.login2.LoginFlow
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import app.model2.VideoItem2
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import free.pure.youtube.advanced.tuber.R

class WatchLaterCustomAction(
    private val video: VideoItem2,
    private val activity: Activity
) : ActionItem.CustomAction {

    /**
     * context must be non-null and resolve to an AppCompatActivity, or the !! calls throw; strings
     * and toasts use the stored activity instead, and item and tracker are ignored.
     */
    override fun perform(context: Context?, item: StreamInfoItem?, tracker: ILanvoTixTransmit?) {
        val flow = LoginFlow().apply {
            setBundleProvider(UpdateWatchLaterCall)
            // When cancelled is true, nothing is changed and no toast is shown.
            setResultCallback { cancelled ->
                if (!cancelled) {
                    if (video.isWatchLater) {
                        // Both branches format the same a1k string into a success or a failure
                        // message.
                        IWatchLaterComponent.getService().removeFromWatchLater(video) { successful ->
                            showToastText(
                                activity.getString(
                                    if (successful) R.string.a1i else R.string.a1h,
                                    activity.getString(R.string.a1k)
                                ), Toast.LENGTH_SHORT, activity
                            )
                        }
                    } else {
                        IWatchLaterComponent.getService().addToWatchLater(video) { successful ->
                            showToastText(
                                activity.getString(
                                    if (successful) R.string.a1_ else R.string.a19,
                                    activity.getString(R.string.a1k)
                                ), Toast.LENGTH_SHORT, activity
                            )
                        }
                    }
                }
            }
        }
        LoginVerifyHelper.bindLoginVerify(context!!.getAppCompatActivity()!!, flow)
    }
}
