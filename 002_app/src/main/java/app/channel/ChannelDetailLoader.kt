/*
 * Loads one page of a channel's videos. It reads restricted mode and saved cookies from the
 * default shared preferences, asks the shared extractor parser for channel info with isRequestMore
 * set, and turns the answer into an InfoItemsPage of StreamInfoItem. Code 200 yields the mapped
 * videos plus a next Page. Any other code except 400 yields an empty list with a Page holding only
 * the feed url. Code 400, null data or a missing parser end in callback.onError with a
 * ParsingException.
 */
package app.channel

import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IChannelInfo
import com.ixvonex.extractor.host.nongp.R
import loading.PlaylistLoader
import loading.ResultCallback
import org.schabi.newpipe.extractor.ListExtractor.InfoItemsPage
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.exceptions.ParsingException
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType
import androidx.preference.PreferenceManager

class ChannelDetailLoader(val channelUrl: String) : PlaylistLoader<InfoItemsPage<StreamInfoItem>> {
    override fun load(callback: ResultCallback<InfoItemsPage<StreamInfoItem>>) {
        // Restricted mode is taken as true when the preference was never stored.
        val restrictedMode = currentApplication.getString(R.string.youtube_restricted_mode_enabled).let {
            PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(it, true)
        }
        val cookies = currentApplication.getString(R.string.recaptcha_cookies_key).let {
            PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(it, "")
        }
        // When there is no parser, no request is made: the elvis branch reports the error and
        // returns, so nothing below runs.
        val channelInfoResponse = ExtractorHolder.parser?.requestChannelInfo(ChannelRequestParam().apply {
            this.channelUrl = this@ChannelDetailLoader.channelUrl
            // Unlike ChannelInfoLoader, which sends false, this request sets isRequestMore.
            this.isRequestMore = true
            this.isMobilePage = false
            this.isRestrictedMode = restrictedMode
            this.language = LocaleUtil.getAppLanguage()
            this.country = LocaleUtil.getContentCountry()
            this.tabTag = "channelDetail"
            this.cookie = cookies
            this.extra = ""
        }) ?: kotlin.run {
            callback.onError(
                ParsingException("")
            )
            return
        }
        if (channelInfoResponse.data != null) {
            channelInfoResponse.run {
                data as IChannelInfo
            }.run {
                // On code 200, each video becomes a StreamInfoItem typed LIVE_STREAM when it is
                // live and VIDEO_STREAM otherwise.
                if (channelInfoResponse.code == 200) {
                    callback.onResult(
                        InfoItemsPage(
                            videoList.map {
                                StreamInfoItem(
                                    0, it.url, it.title,
                                    if (it.isLive) StreamType.LIVE_STREAM else StreamType.VIDEO_STREAM
                                ).apply {
                                    viewCountStr = it.viewCount
                                    uploaderUrl = it.channelUrl
                                    uploaderName = it.channelName
                                    thumbnailUrl = it.image
                                    textualUploadDate = it.publishedAt
                                    durationStr = it.duration
                                    thumbnailUrl = it.image
                                }
                            },
                            Page(
                                feedUrl,
                                id,
                                ArrayList<String>().apply {
                                    // The page ids hold only the first video's id, or none when
                                    // the list is empty; for example, videos [a, b, c] give ids
                                    // [a].
                                    if (videoList.isNotEmpty()) {
                                        add(videoList[0].id)
                                    }
                                },
                                null
                            ).let {
                                // When hasMoreVideo is false, the result carries no next page.
                                if (hasMoreVideo) it else null
                            },
                            emptyList()
                        )
                    )

                } else if (channelInfoResponse.code != 400) {
                    callback.onResult(
                        InfoItemsPage(
                            emptyList(),
                            Page(
                                feedUrl
                            ).let {
                                if (hasMoreVideo) it else null
                            },
                            emptyList()
                        )
                    )
                } else {
                    callback.onError(
                        ParsingException("")
                    )
                }
            }
        } else {
            callback.onError(
                ParsingException("")
            )
        }
    }
}
