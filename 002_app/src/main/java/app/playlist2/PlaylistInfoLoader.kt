/*
 * Loads a playlist's details through PlaylistState.hotFixParser and reports them as a NewPipe
 * PlaylistInfo. load reads the restricted-mode preference and the saved cookie, sends the request
 * tagged TAB_TAG_PLAYLIST, and returns early if the callback was cancelled meanwhile. On code 200
 * it stores the raw data in PlaylistState.playlistInfo, then copies the title, images, channel
 * fields and each video into the result. On any other outcome, including a missing parser, it
 * clears that shared state and reports a ParsingException.
 */
package app.playlist2

import android.preference.PreferenceManager
import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistParam
import com.ixvonex.extractor.host.nongp.R
import loading.PlaylistLoader
import loading.ResultCallback
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.exceptions.ParsingException
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler
import org.schabi.newpipe.extractor.playlist.PlaylistInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType

const val TAB_TAG_PLAYLIST = "playlistDetail"

class PlaylistInfoLoader(private val playlistUrl: String) : PlaylistLoader<PlaylistInfo> {

    override fun load(callback: ResultCallback<PlaylistInfo>) {
        // Restricted mode defaults to on when the preference was never written.
        val restricted = androidx.preference.PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(
            currentApplication.getString(R.string.youtube_restricted_mode_enabled), true
        )
        // getString may return null, so the elvis operator keeps the cookie a non-null string,
        // which is empty when none is saved.
        val savedCookie =
            PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(
                currentApplication.getString(R.string.recaptcha_cookies_key),
                ""
            ) ?: ""
        val response = PlaylistState.hotFixParser?.requestPlaylistInfo(object : IRequestPlaylistParam {
            override var isRequestMore: Boolean = false

            override var isMobilePage: Boolean = false

            override var extra: Any? = null

            override var playlistUrl: String = this@PlaylistInfoLoader.playlistUrl

            override var isRestrictedMode: Boolean = restricted

            override var language: String = LocaleUtil.getAppLanguage()

            override var country: String = LocaleUtil.getContentCountry()

            override var tabTag: String = TAB_TAG_PLAYLIST

            override var cookie: String = savedCookie
        }
        )
        // A cancelled callback gets neither a result nor an error, and PlaylistState keeps
        // whatever it held before.
        if (callback.isCancelled) return
        if (response?.code == 200) {
            // A 200 response must carry data; the !! throws before the shared state is set if it
            // does not.
            val playlistInfo =
                response.data!!.also { PlaylistState.playlistInfo = it }
            // Uses service id 0, with the playlist url serving as both the original and the final
            // url, no content filters and an empty sort filter.
            val playlist =
                PlaylistInfo(
                    0, ListLinkHandler(
                        playlistInfo.url,
                        playlistInfo.url,
                        playlistInfo.id,
                        emptyList(),
                        ""
                    ),
                    playlistInfo.title
                ).also { play ->
                    val nextPage = Page(
                        playlistInfo.url,
                        playlistInfo.id,
                        if (playlistInfo.videoList.isEmpty()) emptyList()
                        else mutableListOf(playlistInfo.videoList[0].id),
                        null
                    )
                    play.thumbnailUrl = playlistInfo.image
                    play.bannerUrl = ""
                    play.uploaderUrl = playlistInfo.channelUrl
                    play.uploaderName = playlistInfo.channelName
                    play.uploaderAvatarUrl = playlistInfo.channelImage
                    play.subChannelUrl = playlistInfo.channelUrl
                    play.subChannelName = playlistInfo.channelName
                    play.subChannelAvatarUrl = playlistInfo.channelImage
                    play.streamCountStr = playlistInfo.videoCount
                    // Each video becomes a StreamInfoItem, typed LIVE_STREAM when isLive and
                    // VIDEO_STREAM otherwise, with its view count, duration and upload date copied
                    // into the text fields.
                    play.relatedItems = playlistInfo.videoList.map { item ->
                        StreamInfoItem(
                            0,
                            item.url,
                            item.title,
                            if (item.isLive) StreamType.LIVE_STREAM else StreamType.VIDEO_STREAM
                        ).also { streamItem ->
                            streamItem.viewCountStr = item.viewCount
                            streamItem.uploaderUrl = item.channelUrl
                            streamItem.uploaderName = item.channelName
                            streamItem.thumbnailUrl = item.image
                            streamItem.textualUploadDate = item.publishedAt
                            streamItem.durationStr = item.duration
                            streamItem.thumbnailUrl = item.image
                        }
                    }
                    // Paging continues only when hasMoreVideo is true. The Page holds the playlist
                    // url and id, and its id list holds the first video's id, or nothing for an
                    // empty list. Example: two videos with hasMoreVideo false give nextPage null.
                    play.nextPage = if (playlistInfo.hasMoreVideo) nextPage else null
                }
            callback.onResult(playlist)
        } else {
            // Clearing here stops a previous playlist's data from outliving a failed load.
            PlaylistState.playlistInfo = null
            callback.onError(
                ParsingException("")
            )
        }
    }
}
