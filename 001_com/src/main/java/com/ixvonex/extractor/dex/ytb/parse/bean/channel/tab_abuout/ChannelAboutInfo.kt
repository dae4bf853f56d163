/*
 * Mutable IChannelAboutInfo holder for a channel's description, join date, view count and linked
 * platforms.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_abuout

import com.ixvonex.extractor.base.ytb.model.channel.tab_about.IChannelAboutInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_about.IChannelPlatformInfo

import java.util.ArrayList

class ChannelAboutInfo : IChannelAboutInfo {

    override var desc: String = ""
    override var joinedDate: String = ""
    override var viewCount: String = ""
    /**
     * Starts as an empty list so callers can iterate it before assignment.
     */
    override var platformList: List<IChannelPlatformInfo> = ArrayList()

}
