/*
 * Implements IWatchLaterComponent. Each public call wraps its work in request, which runs the work
 * on the IO dispatcher and hands the Boolean result to the callback on the main thread. Adding a
 * VideoItem2 goes through WatchLaterApplyAction, which also updates the item. Adding an IVideoItem
 * goes through WatchLaterCheckAction, which only reports the outcome. The companion holds the
 * parser shared by both actions and builds their request parameters from default shared
 * preferences.
 */
package app.watchlater.item

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import app.actions2.IWatchLaterComponent
import app.model2.VideoItem2
import app.watchlater2.WatchLaterFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.lifecycle2.currentApplication

import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R

class WatchLaterHelper : IWatchLaterComponent {
    /**
     * The item's watch-later fields are changed on the IO thread before the callback runs.
     */
    override fun addToWatchLater(videoItem: VideoItem2, call: (success: Boolean) -> Unit) =
        request(call) { WatchLaterApplyAction(this, videoItem).applyWatchLater() }

    override fun removeFromWatchLater(videoItem: VideoItem2, call: (success: Boolean) -> Unit) =
        request(call) { addWatchLater(videoItem) }

    override fun addToWatchLater(videoItem: IVideoItem, call: (success: Boolean) -> Unit) =
        request(call) { WatchLaterCheckAction(this, videoItem).checkWatchLater() }

    override fun removeFromWatchLater(videoItem: IVideoItem, call: (success: Boolean) -> Unit) =
        request(call) { checkWatchLater(videoItem) }

    /**
     * The library's watch-later entrance, titled with the list's size.
     */
    override fun resolveFragment(key: String): Pair<Class<out Fragment>, Bundle?> =
        WatchLaterFragment::class.java to Bundle().apply { putString("WatchLaterNum", key) }

    /**
     * The request runs off the main thread; its outcome is handed back on it.
     */
    private fun request(call: (success: Boolean) -> Unit, request: suspend () -> Boolean) {
        // The coroutine belongs to no lifecycle scope, so nothing here cancels it once it has
        // started.
        GlobalScope.launch(Dispatchers.Main) {
            call(withContext(Dispatchers.IO) { request() })
        }
    }

    companion object {
        /**
         * The parser is looked up once, when the companion is first used. It is null if the
         * service is absent or is not an IHotFixYtbParser, and then every action returns false.
         */
        val parser = HotFixProxyServiceHelper.getHotFixProxyService(
            258
        ) as? IHotFixYtbParser

        fun buildWatchLaterParam(helper: WatchLaterHelper, item: IVideoItem): IRequestWatchLaterParam {
            val key = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
            // Restricted mode counts as on when the preference has never been set.
            val restrict = PreferenceManager.getDefaultSharedPreferences(
                currentApplication)
                .getBoolean(key, true)
            val cookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
            // A missing or null cookie preference becomes an empty string, so the request always
            // gets a non-null cookie.
            val cookie = PreferenceManager.getDefaultSharedPreferences(currentApplication)
                .getString(cookieKey, "") ?: ""
            return WatchLaterRequest(item, restrict, cookie)
        }
    }
}
