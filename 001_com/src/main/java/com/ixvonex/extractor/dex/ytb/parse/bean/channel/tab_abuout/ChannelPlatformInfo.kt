/*
 * Mutable IChannelPlatformInfo holder for one linked platform's title, image and link, each
 * starting empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_abuout

import com.ixvonex.extractor.base.ytb.model.channel.tab_about.IChannelPlatformInfo

class ChannelPlatformInfo : IChannelPlatformInfo {

    override var title: String = ""
    override var image: String = ""
    override var link: String = ""

}
