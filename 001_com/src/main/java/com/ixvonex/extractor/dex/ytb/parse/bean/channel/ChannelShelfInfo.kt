/*
 * Mutable IChannelShelfInfo holder for one shelf's titles, link, API and tracking values, and its
 * items. Every string starts empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel

import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo

import java.util.ArrayList

class ChannelShelfInfo: IChannelShelfInfo {

    override var title: String = ""
    override var subTitle: String = ""
    override var infoType: String = ""
    override var actionType: String = ""
    override var clickTrackingParams: String = ""
    override var url: String = ""
    override var apiUrl: String = ""
    override var browseId: String = ""
    /**
     * Starts as an empty list, so callers can read it before any items are assigned.
     */
    override var itemList: List<IBaseItem> = ArrayList()
}
