/*
 * Carries the full channel page result built by ChannelInfoParser.parseResponse: header fields,
 * subscribe and unsubscribe endpoints and the first batch of videos. Most values are stored as
 * given, but the two endpoint params pass through YoutubeItemParser.trimBraces and url is built
 * from contentType. The contentType field itself stays empty. As in ChannelInfoBrief, hasMoreVideo
 * is fixed when the constructor runs, from whatever continuation token ParseTagMap holds for
 * requestParam.tabTag at that moment.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IChannelInfo
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser

class ChannelInfoFull(
    banner: String,
    requestParam: IRequestChannelParam,
    videoList: MutableList<IVideoItem>,
    subscriberCount: String,
    isSubscribed: Boolean,
    subscribeUrl: String,
    subscribeParam: String,
    subscribeClickParams: String,
    unsubscribeUrl: String,
    unsubscribeParam: String,
    unsubscribeClickParams: String,
    id: String,
    contentType: String,
    image: String,
    title: String,
    desc: String,
    feedUrl: String,

    ) : IChannelInfo {
    override var banner: String = banner
    // more videos exist when a continuation token was stored for this tab
    override var hasMoreVideo: Boolean =
        !TextUtils.isEmpty(ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag]?.toString())
    override var videoList: MutableList<IVideoItem> = videoList
    override var subscriberCount: String = subscriberCount
    /**
     * The constructor takes no video count, so this always starts empty.
     */
    override var videoCount: String = ""
    override var isSubscribed: Boolean = isSubscribed
    override var subscribeUrl: String = subscribeUrl
    override var subscribeParam: String = YoutubeItemParser.trimBraces(subscribeParam)
    override var subscribeClickParams: String = subscribeClickParams
    override var unsubscribeUrl: String = unsubscribeUrl
    override var unsubscribeParam: String = YoutubeItemParser.trimBraces(unsubscribeParam)
    override var unsubscribeClickParams: String = unsubscribeClickParams
    override var id: String = id
    /**
     * The constructor's contentType, which is the tab url the parser read last, is appended to the
     * site root here and is not kept in the contentType field below.
     */
    override var url: String = "https://www.youtube.com/$contentType"
    override var image: String = image
    override var title: String = title
    override var desc: String = desc
    override var contentType: String = ""
    override var feedUrl: String = feedUrl

}
