/*
 * Stores parsed channel header data in settable properties, plus separate subscribe and
 * unsubscribe request fields and tab and shelf lists. Each String starts empty, not null.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_home

import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_home.IChannelHomeInfo

class ChannelHomeInfo : IChannelHomeInfo {

    override var isSubscribed = false
    override var id: String = ""
    override var url: String = ""
    override var image: String = ""
    override var title: String = ""
    override var desc: String = ""
    override var contentType = ""
    override var banner: String = ""
    override var subscriberCount: String = ""
    override var videoCount: String = ""

    /**
     * Subscribe and unsubscribe each keep their own URL, param and click-params strings. This
     * class does not check that they are filled.
     */
    override var subscribeUrl: String = ""
    override var subscribeParam: String = ""
    override var subscribeClickParams: String = ""
    override var unsubscribeUrl: String = ""
    override var unsubscribeParam: String = ""
    override var unsubscribeClickParams: String = ""


    override var tabList: List<IChannelTabInfo> = ArrayList()

    override var shelfList: List<IChannelShelfInfo> = ArrayList()

}
