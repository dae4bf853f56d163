/*
 * Carries the channel data from a continuation page. ChannelInfoParser.parseMoreResponse passes in
 * the batch's videos and the channel id, url, avatar, title, description and feed url, while
 * banner, subscription fields, counts and contentType stay empty or false. hasMoreVideo is read
 * from ParseTagMap once, when the constructor runs, so the object has to be built after the parser
 * has stored or cleared the tab's continuation token.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel

import android.text.TextUtils

import com.ixvonex.extractor.base.ytb.model.IChannelInfo
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap

class ChannelInfoBrief(
    requestParam: IRequestChannelParam,
    videoList: MutableList<IVideoItem>,
    id: String,
    url: String,
    image: String,
    title: String,
    desc: String,
    feedUrl: String,

    ) : IChannelInfo {
    override var banner: String = ""
    // more videos exist when a continuation token was stored for this tab
    override var hasMoreVideo: Boolean =
        !TextUtils.isEmpty(ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + requestParam.tabTag]?.toString())
    /**
     * Keeps a reference to the list that was passed in rather than copying it, so the caller's
     * list and this field are the same object.
     */
    override var videoList: MutableList<IVideoItem> = videoList
    override var subscriberCount: String = ""
    override var videoCount: String = ""
    override var isSubscribed: Boolean = false
    override var subscribeUrl: String = ""
    override var subscribeParam: String = ""
    override var subscribeClickParams: String = ""
    override var unsubscribeUrl: String = ""
    override var unsubscribeParam: String = ""
    override var unsubscribeClickParams: String = ""
    override var id: String = id
    override var url: String = url
    override var image: String = image
    override var title: String = title
    override var desc: String = desc
    override var contentType: String = ""
    override var feedUrl: String = feedUrl

}
