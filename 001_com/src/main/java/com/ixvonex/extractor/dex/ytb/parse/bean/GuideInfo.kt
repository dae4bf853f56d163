/*
 * Holds the guide's channel entries as a non-null list that starts empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IGuideChannelItem
import com.ixvonex.extractor.base.ytb.model.IGuideInfo

class GuideInfo : IGuideInfo {
    var channelList: List<IGuideChannelItem> = emptyList()
}
