package app.playlist2

import com.ixvonex.extractor.host.nongp.R
import tasks.PlaylistLoader
import tasks.ResultCallback
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import stream.StreamInfoItem
import stream.StreamType
import prefs.PrefsHelper
import extractor.ListExtractorPage
import extractor.PlaylistNextPage
import exceptions.ParsingError

/**
 * Loads the first page of a playlist by id and reports either a page or an error through the
 * callback.
 */
internal class PlaylistDetailLoader(
        private val playlistId: String) : PlaylistLoader<ListExtractorPage.PlaylistPageResult> {
    override fun load(callback: ResultCallback<ListExtractorPage.PlaylistPageResult>) {
        // Restricted mode defaults to true and cookies default to an empty string when the
        // preferences are unset.
        val restrictedMode = PrefsHelper.getPreferences(currentApplication).getBoolean(currentApplication.getString(R.string.youtube_restricted_mode_enabled), true)
        val cookies = PrefsHelper.getPreferences(currentApplication).getString(currentApplication.getString(R.string.recaptcha_cookies_key), "")
        // This is a mobile-page request for the first page only, since isRequestMore is false.
        val param = PlaylistDetailRequest().also {
            it.isMobilePage = true
            it.isRequestMore = false
            it.isRestrictedMode = restrictedMode
            it.playlistId = playlistId
            it.language = LocaleUtil.getAppLanguage()
            it.country = LocaleUtil.getContentCountry()
            it.tabTag = "playlistDetail"
            it.cookie = cookies
            it.extra = ""
        }
        // Without a parser, an error is reported and no request is made.
        if (PlaylistState.hotFixParser == null) {
            return callback.onError(ParsingError(""))
        }
        val response = PlaylistState.hotFixParser!!.requestPlaylistInfo(param)
        if (response.data != null) {
            val code = response.code
            if (code == 200) {
                // Live items map to LIVE_STREAM, and all others map to VIDEO_STREAM.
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
                // Holds at most the first video's id, and stays empty when the page has no videos.
                val idList = mutableListOf<String>().also {
                    if (initialStreams.isNotEmpty()) {
                        it.add(initialStreams[0].id)
                    }
                }
                // The next page is attached only when hasMoreVideo is true; otherwise it is null
                // and paging stops.
                return callback.onResult(ListExtractorPage.PlaylistPageResult(list, PlaylistNextPage(response.data!!.url, response.data!!.id, idList, null).takeIf { response.data!!.hasMoreVideo }, emptyList<Throwable>()))
            } else if (response.code != 400) {
                val nextPage = PlaylistNextPage(response.data!!.url)
                return callback.onResult(ListExtractorPage.PlaylistPageResult(emptyList<StreamInfoItem>(), nextPage.takeIf { response.data!!.hasMoreVideo }, emptyList<Throwable>()))
            }
            // a 400 response reports nothing to the callback
        } else {
            // A response without data is reported as a ParsingError.
            callback.onError(ParsingError(""))
        }
    }
}
