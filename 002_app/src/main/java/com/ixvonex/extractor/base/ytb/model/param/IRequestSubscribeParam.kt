/*
 * Subscribe request parameters: the common fields plus the IChannelItem concerned.
 */
package com.ixvonex.extractor.base.ytb.model.param

import com.ixvonex.extractor.base.ytb.model.IChannelItem

interface IRequestSubscribeParam : IRequestParam {
    var channelItem: IChannelItem
}
