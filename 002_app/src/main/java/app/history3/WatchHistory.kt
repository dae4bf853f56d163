/*
 * Builds StreamInfo objects from video details and, for logged-in users, reports playback to the
 * service (added to history, watch time) through a hot-fix parser. convertVideoDetailEntity stores
 * the detail as a VideoDetailDataProxy in detailInfoProxy, and addToHistory and sendWatchTime
 * later read its tracking URLs from there. Both report methods return early unless that proxy is
 * set and login is both supported and active. They then do their requests in a GlobalScope
 * coroutine on the IO dispatcher. pendingUrls is state shared across calls that addToHistory
 * checks and fills under a lock.
 */
package app.history3

import app.lifecycle2.currentApplication
import app.core2.LocaleUtil.getAppLanguage
import app.core2.LocaleUtil.getContentCountry
import com.ixvonex.extractor.base.ytb.model.IVideoDetail
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import com.ixvonex.extractor.base.ytb.model.param.IRequestAddToHistoryParam
import com.ixvonex.extractor.base.ytb.model.param.history.IRequestWatchTimeParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.R
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.ServiceList
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import app.login2.LoginService
import androidx.preference.PreferenceManager
import request.param.RequestParam
import io.reactivex.Single
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.StreamType
import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.VideoStream
import org.schabi.newpipe.extractor.MediaFormat
import util.ExtractorHelper

object WatchHistory {
    @JvmField
    val historyFlags = HashMap<String, Boolean>()

    /**
     * Guarded by synchronizing on the set itself; addToHistory only ever adds to it, so once a URL
     * is in the set, later addToHistory calls for it return at once.
     */
    @JvmField
    val pendingUrls = mutableSetOf<String>()//待添加的历史记录url

    /**
     * Null when the service with this id is missing or is not an IHotFixYtbParser; then both
     * report methods quietly send nothing.
     */
    @JvmField
    var parser: IHotFixYtbParser? = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser


    /**
     * Java callers also get a one-argument overload with forceRefresh false.
     */
    @JvmOverloads
    fun fetchInfo(url: String, forceRefresh: Boolean = false): Single<StreamInfo> {
        // Single.create runs VideoDetailSource only on subscription, so building this Single
        // starts no request; the cache is keyed by YouTube's service id, the url and the STREAM
        // type.
        return ExtractorHelper.checkCache(
            forceRefresh,
            ServiceList.YouTube.serviceId,
            url,
            InfoItem.InfoType.STREAM,
            Single.create(VideoDetailSource(url))
        )
    }

    /**
     * The stream info of a detail response, the detail kept as its proxy; null without a detail.
     * Its streams are those the detail's analysis found; without one both lists stay null.
     */
    fun convertVideoDetailEntity(detail: IVideoDetail?): StreamInfo? {
        if (detail == null) return null
        // The detail's url serves as both url and original url; a live detail gives LIVE_STREAM,
        // any other VIDEO_STREAM.
        return StreamInfo(
            ServiceList.YouTube.serviceId, detail.url, detail.url,
            if (detail.isLive) StreamType.LIVE_STREAM else StreamType.VIDEO_STREAM, detail.id, detail.title, 0
        ).apply {
            thumbnailUrl = detail.image
            uploaderName = detail.channelName
            detail.analyseInfo?.let { analysis ->
                videoStreams = analysis.videoList.map {
                    VideoStream(it.url, MediaFormat.getFromSuffix(it.iTag.format.lowercase()), it.iTag.quality, it.iTag.needMerge())
                }
                audioStreams = analysis.audioList.map {
                    // Bitrate comes from the quality label: "128kbps" becomes "128" and then 128;
                    // a label that is not a number after removing "kbps" gives 0.
                    AudioStream(it.url, MediaFormat.getFromSuffix(it.iTag.format.lowercase()), it.iTag.quality.replace("kbps", "").toIntOrNull() ?: 0)
                }
            }
            // Without this proxy, addToHistory and sendWatchTime return without sending anything.
            detailInfoProxy = VideoDetailDataProxy(detail)
        }
    }

    /**
     * 添加观看记录 注意此操作需要创建{stream.StreamInfo.getDetailInfoProxy}不为空
     */
    fun addToHistory(streamInfo: StreamInfo?) {
        if (streamInfo?.detailInfoProxy == null) {
            return
        }
        if (!LoginService.isSupported || !LoginService.isLoggedIn) return

            // Check and add happen under one lock, so two threads calling with the same url launch
            // only one request; the url is marked before the coroutine runs, whatever it later
            // does.
            synchronized(pendingUrls) {
                if (streamInfo.url in pendingUrls) return
                pendingUrls += streamInfo.url
            }

            GlobalScope.launch(Dispatchers.IO) {

                val data: Serializable = streamInfo.detailInfoProxy
                if (data is VideoDetailDataProxy) {
                    // The playback URL must be present and start with "http" in any case, else
                    // nothing is sent.
                    if (data.videoStatsPlaybackUrl == null) return@launch
                    if (!data.videoStatsPlaybackUrl.startsWith("http", ignoreCase = true)) {
                        Logger.error("DataProvider:addToHistory error, url is ${data.videoStatsPlaybackUrl}")
                        return@launch
                    }

                    val prefKey = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
                    // An unset preference counts as restricted mode on.
                    val restrictedMode = PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(prefKey, true)

                    val cookieKey = currentApplication.getString(R.string.recaptcha_cookies_key)
                    // A missing cookie reads as "", and a null result is also turned into ""
                    // below.
                    val cookie =
                        android.preference.PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(cookieKey, "")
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
        if (!LoginService.isSupported || !LoginService.isLoggedIn) return

        GlobalScope.launch(Dispatchers.IO) {
            val data: Serializable = streamInfo.detailInfoProxy

            if (data is VideoDetailDataProxy) {
                if (data.videoStatsWatchtimeUrl == null) return@launch
                if (!data.videoStatsWatchtimeUrl.startsWith("http", ignoreCase = true)) {
                    Logger.error("DataProvider:watchTime error, url is ${data.videoStatsWatchtimeUrl}")
                    return@launch
                }
                // startSeconds comes from the proxy and endSeconds is the caller's seconds, both
                // passed on as strings unchanged.
                parser?.requestWatchTime(object : RequestParam("watchTime"), IRequestWatchTimeParam {
                    override var startSeconds: String = data.startSeconds
                    override var endSeconds: String = seconds
                    override var videoStatsWatchTimeUrl: String = data.videoStatsWatchtimeUrl
                })
            }
        }
    }

    /**
     * The constructor casts data to VideoDetailDataProxy and throws ClassCastException for any
     * other type; addToHistory builds it only after an is-check. Language and country are read
     * once, when the object is built.
     */
    class AddToHistoryParam(data: Serializable, restrictedMode: Boolean, cookie: String):
        IRequestAddToHistoryParam {

        override var url: String = (data as VideoDetailDataProxy).url
        override var videoStatsPlaybackUrl: String = (data as VideoDetailDataProxy).videoStatsPlaybackUrl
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
