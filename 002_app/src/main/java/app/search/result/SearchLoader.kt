/*
 * Runs a search through an optional hot-fix parser and turns the raw results into list item
 * models. Each call reads restricted mode (default true) and a cookie from the default shared
 * preferences. It then cancels the previous search job, starts a new async job on
 * Dispatchers.Default, stores it and awaits it. The result is null when the parser is missing or
 * when it returns no data. Each loader instance tracks only its latest job.
 */
package app.search.result

import android.preference.PreferenceManager
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import app.core2.ISubscription as Subscription
import app.item.BaseItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.listitem.ChannelItemModel
import app.listitem.PlaylistItemModel
import app.listitem.VideoItemModel
import app.login2.LoginService

class SearchLoader() {
    /**
     * Holds the most recent search so that the next call can cancel it before starting its own.
     */
    private var searchJob: Deferred<MutableList<BaseItem>?>? = null

    suspend fun fetchSearchResults(
        scope: CoroutineScope,
        searchText: String,
        type: String,
        isRequestMore: Boolean,
    ): MutableList<BaseItem>? {
        val isRestricted = PreferenceManager.getDefaultSharedPreferences(currentApplication)
            .getBoolean(
                currentApplication.getString(R.string.youtube_restricted_mode_enabled),
                true
            )
        val key = currentApplication.getString(R.string.recaptcha_cookies_key)
        // A missing key or a stored null both give an empty cookie.
        val cookie = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(key, "") ?: ""
        // A new search replaces the one still running
        searchJob?.cancel()
        // Parsing and mapping run off the main thread, and the caller only suspends until they
        // finish.
        val job = scope.async(Dispatchers.Default) {
            hotFixParser?.requestSearch(object : IRequestSearchParam{
                override var isMobilePage: Boolean = false
                override var cookie: String = cookie
                override var country: String = LocaleUtil.getContentCountry()
                override var duration: String = "all"
                override var extra: Any? = null
                override var isRequestMore = isRequestMore
                override var isRestrictedMode: Boolean = isRestricted
                override var keyword: String = searchText
                override var language: String = LocaleUtil.getAppLanguage()
                override var tabTag: String = "Search"
                override var type: String = type
                override var uploaded: String = "all"
            })?.data?.map {
                when(it) {
                    is IPlaylistItem -> {
                        PlaylistItemModel(it)
                    }
                    is IChannelItem -> {
                        val item = ChannelItemModel(it).apply {
                            // When logged in, the parser's subscribed flag is used; otherwise the
                            // local subscription store is checked by channel url.
                            if (LoginService.isLoggedIn) {
                                haveSubscribed = it.isSubscribed
                            } else {
                                haveSubscribed = Subscription.getInstance().isSubscribed(it.url)
                            }
                        }
                        item
                    }
                    else -> {
                        VideoItemModel(it as IVideoItem)
                    }
                }
            }?.toMutableList()
        }
        searchJob = job
        // No suspension occurs between storing and awaiting, so this awaits the job just created.
        // If a later call cancels it, await throws CancellationException.
        return searchJob?.await()
    }

    companion object {
        /**
         * Resolved once, when the companion object is first used. It is null if the returned
         * service is not an IHotFixYtbParser, and every search then yields null.
         */
        val hotFixParser: IHotFixYtbParser? = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser
    }
}
