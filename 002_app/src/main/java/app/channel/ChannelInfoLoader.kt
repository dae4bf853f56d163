/*
 * Fetches a channel's header and first videos. It reads restricted mode and cookies from the
 * default preferences, sends a request with isRequestMore false through the shared extractor
 * parser, and builds a ChannelInfo from the answer. The raw IChannelInfo is also kept in
 * ExtractorHolder.lastChannelInfo. Success needs a non-null response with code 200 and non-null
 * data; anything else, including a missing parser, reports a ParsingException. A cancelled
 * callback gets no call at all.
 */
package app.channel

import app.lifecycle2.currentApplication
import app.core2.LocaleUtil
import com.ixvonex.extractor.base.ytb.model.IChannelInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam
import com.ixvonex.extractor.host.nongp.R
import loading.PlaylistLoader
import loading.ResultCallback
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.channel.ChannelInfo
import org.schabi.newpipe.extractor.exceptions.ParsingException
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType
import androidx.preference.PreferenceManager

class ChannelInfoLoader(val channelUrl: String) : PlaylistLoader<ChannelInfo> {
    override fun load(callback: ResultCallback<ChannelInfo>) {
        val restrictedMode = currentApplication.getString(R.string.youtube_restricted_mode_enabled)
                .let {
                    PreferenceManager.getDefaultSharedPreferences(currentApplication).getBoolean(it, true)
                }
        val cookies = currentApplication.getString(R.string.recaptcha_cookies_key).let {
            // The elvis turns a null from getString into an empty string, since the cookie field
            // below is a non-null String.
            PreferenceManager.getDefaultSharedPreferences(currentApplication).getString(it, "") ?: ""
        }
        // The parameters are an anonymous IRequestChannelParam with values fixed at creation;
        // extra is null here, whereas ChannelDetailLoader sends an empty string.
        val response = ExtractorHolder.parser?.requestChannelInfo(object : IRequestChannelParam {
            override var channelUrl: String = this@ChannelInfoLoader.channelUrl
            override var isRequestMore: Boolean = false

            override var isMobilePage: Boolean = false
            override var isRestrictedMode: Boolean = restrictedMode
            override var language: String = LocaleUtil.getAppLanguage()
            override var country: String = LocaleUtil.getContentCountry()
            override var tabTag: String = "channelDetail"
            override var cookie: String = cookies
            override var extra: Any? = null
        })
        // Cancellation is checked only after the request returns, so the request still runs, but
        // neither a result nor an error is delivered.
        if (callback.isCancelled) return
        if (response != null && response.code == 200 && response.data != null) {
            val channelInfo: IChannelInfo = response.run {
                this.data as IChannelInfo
            }.let {
                // Each successful load overwrites the shared lastChannelInfo with the raw response
                // data.
                ExtractorHolder.lastChannelInfo = it
                it
            }
            val item = ChannelInfo(
                0, channelInfo.id, channelInfo.url, channelInfo.url,
                channelInfo.title, ListLinkHandler(channelInfo.url, channelInfo.url, channelInfo.id, emptyList(), "")
            ).apply {
                // This follows the same rule as ChannelDetailLoader: the Page carries feedUrl, the
                // channel id and the first video id, and it is null when hasMoreVideo is false.
                nextPage = Page(
                    channelInfo.feedUrl,
                    channelInfo.id,
                    if (channelInfo.videoList.isEmpty()) {
                        emptyList()
                    } else {
                        mutableListOf<String>().apply {
                            add(channelInfo.videoList[0].id)
                        }
                    },
                    null
                ).let { if (channelInfo.hasMoreVideo) it else null }
                avatarUrl = channelInfo.image
                bannerUrl = channelInfo.banner
                subscriberCountStr = channelInfo.subscriberCount
                feedUrl = channelInfo.feedUrl
                description = channelInfo.desc
                // The first batch of videos is mapped the same way as the page items in
                // ChannelDetailLoader.
                relatedItems = channelInfo.videoList.map {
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
                }
            }
            callback.onResult(item)
        } else {
            callback.onError(ParsingException(""))
        }
    }
}
