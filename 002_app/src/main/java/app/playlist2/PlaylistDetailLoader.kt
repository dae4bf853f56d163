/*
 * Fetches a further page of a playlist's videos from the shared hot-fix parser and converts it
 * into an extractor InfoItemsPage for the callback. load reads restricted mode and cookies from
 * default preferences, builds a mobile, request-more param, and routes the reply. A 200 maps each
 * video to a StreamInfoItem, codes other than 400 give an empty page, and a 400, a missing parser
 * or missing data become ParsingException errors. The callback runs on the caller's thread before
 * load returns.
 */
package app.playlist2

import com.ixvonex.extractor.host.nongp.R
import loading.PlaylistLoader
import loading.ResultCallback
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType
import androidx.preference.PreferenceManager
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.exceptions.ParsingException

/**
 * Loads the next page of a playlist (by its url, after PlaylistInfoLoader's first page) and reports
 * either a page or an error through the callback.
 */
internal class PlaylistDetailLoader(
        private val playlistId: String) : PlaylistLoader<InfoItemsPage<StreamInfoItem>> {
    override fun load(callback: ResultCallback<InfoItemsPage<StreamInfoItem>>) {
        // Defaults to true when unset, as in LikePlaylistTask.
        val restrictedMode = PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(currentApplication.getString(R.string.youtube_restricted_mode_enabled), true)
        val cookies = PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(currentApplication.getString(R.string.recaptcha_cookies_key), "")
        // The page after the last one loaded: the parser keeps its continuation under the tab tag.
        val param = PlaylistRequestParam().also {
            it.isMobilePage = true
            it.isRequestMore = true
            it.isRestrictedMode = restrictedMode
            it.playlistUrl = playlistId
            it.language = LocaleUtil.getAppLanguage()
            it.country = LocaleUtil.getContentCountry()
            it.tabTag = "playlistDetail"
            it.cookie = cookies
            it.extra = ""
        }
        if (PlaylistState.hotFixParser == null) {
            // Returns before any request is built, so the callback gets this one error and nothing
            // else.
            return callback.onError(ParsingException(""))
        }
        val response = PlaylistState.hotFixParser!!.requestPlaylistInfo(param)
        if (response.data != null) {
            val code = response.code
            if (code == 200) {
                // Uses service id 0 and takes the stream type from isLive; every other field is
                // copied as text, with no counts or dates parsed.
                val list = response.data!!.videoList.map { item ->
                    StreamInfoItem(0, item.url, item.title, if (item.isLive) {
                        StreamType.LIVE_STREAM
                    } else StreamType.VIDEO_STREAM).also {
                        it.viewCountStr = item.viewCount
                        it.uploaderUrl = item.channelUrl
                        it.uploaderName = item.channelName
                        it.thumbnailUrl = item.image
                        it.textualUploadDate = item.publishedAt
                        it.durationStr = item.duration
                        it.thumbnailUrl = item.image
                    }
                }
                val initialStreams = response.data!!.videoList
                // Holds at most the first video's id; an empty video list gives an empty list.
                val idList = mutableListOf<String>().also {
                    if (initialStreams.isNotEmpty()) {
                        it.add(initialStreams[0].id)
                    }
                }
                // The next Page carries the reply's url, id and that id list, and becomes null
                // when hasMoreVideo is false, which marks the end of the playlist for the caller.
                return callback.onResult(InfoItemsPage(list, Page(response.data!!.url, response.data!!.id, idList, null).takeIf { response.data!!.hasMoreVideo }, emptyList<Throwable>()))
            } else if (response.code != 400) {
                // Any code other than 200 and 400 still counts as success with no items, keeping
                // only the url for a later request.
                val nextPage = Page(response.data!!.url)
                return callback.onResult(InfoItemsPage(emptyList<StreamInfoItem>(), nextPage.takeIf { response.data!!.hasMoreVideo }, emptyList<Throwable>()))
            }
            // a 400 response is reported as a ParsingException
            return callback.onError(ParsingException(""))
        } else {
            // A response without data is reported as a ParsingException.
            callback.onError(ParsingException(""))
        }
    }
}
