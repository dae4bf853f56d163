/*
 * Holds channel data as plain mutable fields that start empty, false or with an empty list, so an
 * IChannelInfo exists even when nothing was parsed. ChannelInfoParser.createErrorResponse puts a
 * new one into each HttpResponse it builds.
 */
package com.ixvonex.extractor.dex.ytb.parse.channel

import com.ixvonex.extractor.base.ytb.model.IChannelInfo
import com.ixvonex.extractor.base.ytb.model.IVideoItem

class ChannelInfoBean : IChannelInfo {
    override var banner: String = ""
    override var contentType: String = ""
    override var desc: String = ""
    override var feedUrl: String = ""
    override var hasMoreVideo: Boolean = false
    override var id: String = ""
    override var image: String = ""
    override var isSubscribed: Boolean = false
    override var subscribeClickParams: String = ""
    override var subscribeParam: String = ""
    override var subscribeUrl: String = ""
    override var subscriberCount: String = ""
    override var title: String = ""
    override var unsubscribeClickParams: String = ""
    override var unsubscribeParam: String = ""
    override var unsubscribeUrl: String = ""
    override var url: String = ""
    override var videoCount: String = ""
    /**
     * A new ArrayList per instance, so adding to one bean's list never touches another bean's
     * list.
     */
    override var videoList: MutableList<IVideoItem> = ArrayList()
}
