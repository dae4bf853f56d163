package app.history3

import app.lifecycle2.currentApplication
import app.getAppLanguage
import app.getContentCountry
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import com.ixvonex.extractor.base.ytb.model.param.IRequestAddToHistoryParam
import com.ixvonex.extractor.base.ytb.model.param.history.IRequestWatchTimeParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.nongp.R
import extractor.InfoItem
import extractor.ServiceList
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger
import app.login2.LoginService
import prefs.PrefsHelper
import request.param.RequestParam
import rx.Single
import stream.StreamInfo
import util.ExtractorHelper

object WatchHistory {
    @JvmField
    val historyFlags = HashMap<String, Boolean>()

    @JvmField
    val pendingUrls = mutableSetOf<String>()//待添加的历史记录url

    @JvmField
    var parser: IHotFixYtbParser? = null


    @JvmOverloads
    fun fetchInfo(url: String, forceRefresh: Boolean = false): Single<StreamInfo> {
        return ExtractorHelper.checkCache(
            forceRefresh,
            ServiceList.YouTube.serviceId,
            url,
            InfoItem.Type.STREAM,
            Single.create(VideoDetailSource(url))
        )
    }

    /**
     * 添加观看记录 注意此操作需要创建{stream.StreamInfo.getDetailInfoProxy}不为空
     */
    fun addToHistory(streamInfo: StreamInfo?) {
        if (streamInfo?.detailInfoProxy == null) {
            return
        }
        // Both login flags must be true, so signed-out users never record history.
        if (!LoginService.AccountFragmentClass || !LoginService.UserInfo) return

            synchronized(pendingUrls) {
                // The check and the insert share one lock, so two concurrent calls for the same
                // url cannot both pass; a url already in the set is skipped, so its history
                // request is sent at most once while it stays there.
                if (streamInfo.url in pendingUrls) return
                pendingUrls += streamInfo.url
            }

            // The request runs on the IO dispatcher, off the caller's thread, and is not tied to
            // any lifecycle.
            GlobalScope.launch(Dispatchers.IO) {

                val data: Serializable = streamInfo.detailInfoProxy
                if (data is VideoDetailDataProxy) {
                    // After this null check the playback url is a non-null String, as the non-null
                    // videoStatsPlaybackUrl field of AddToHistoryParam requires.
                    if (data.videoStatsPlaybackUrl == null) return@launch
                    if (!data.videoStatsPlaybackUrl.startsWith("http", ignoreCase = true)) {
                        Logger.error("DataProvider:addToHistory error, url is ${data.videoStatsPlaybackUrl}")
                        return@launch
                    }

                    val prefKey = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
                    // If the user never set restricted mode, it counts as enabled.
                    val restrictedMode = PrefsHelper.getDefaultSharedPreferences(currentApplication).getBoolean(prefKey, true)

                    val cookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
                    val cookie =
                        android.preference.PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(cookieKey, "")
                    // A missing cookie is sent as an empty string; if no parser is set, nothing is
                    // sent and no error is logged.
                    parser?.addToHistory(AddToHistoryParam(data, restrictedMode, cookie ?: ""))
                }
        }
    }

    /**
     * 发送播放时间 注意此操作需要创建{stream.StreamInfo.getDetailInfoProxy}不为空
     */
    fun sendWatchTime(streamInfo: StreamInfo?, seconds: String) {
        if (streamInfo?.detailInfoProxy == null) {
            return
        }
        if (!LoginService.AccountFragmentClass || !LoginService.UserInfo) return

        GlobalScope.launch(Dispatchers.IO) {
            val data: Serializable = streamInfo.detailInfoProxy

            if (data is VideoDetailDataProxy) {
                if (data.videoStatsWatchtimeUrl == null) return@launch
                if (!data.videoStatsWatchtimeUrl.startsWith("http", ignoreCase = true)) {
                    Logger.error("DataProvider:watchTime error, url is ${data.videoStatsWatchtimeUrl}")
                    return@launch
                }
                // The start comes from the video data and the end from the caller's seconds
                // string, so both are passed on unchanged as strings.
                parser?.requestWatchTime(object : RequestParam("watchTime"), IRequestWatchTimeParam {
                    override var startSeconds: String = data.startSeconds
                    override var endSeconds: String = seconds
                    override var videoStatsWatchTimeUrl: String = data.videoStatsWatchtimeUrl
                })
            }
        }
    }

    class AddToHistoryParam(data: Serializable, restrictedMode: Boolean, cookie: String):
        IRequestAddToHistoryParam {

        /**
         * The cast cannot fail from addToHistory, which only builds this after checking data is
         * VideoDetailDataProxy; any other caller must pass that type too.
         */
        override var url: String = (data as VideoDetailDataProxy).url
        override var videoStatsPlaybackUrl: String = data.videoStatsPlaybackUrl
        override var isRestrictedMode: Boolean = restrictedMode
        override var language: String = getAppLanguage()
        override var country: String = getContentCountry()
        override var cookie: String = cookie
        override var tabTag: String = "addToHistory"
        override var isRequestMore: Boolean = false
        override var isMobilePage: Boolean = false
        override var extra: Any? = null
    }


}
