/*
 * Pairs video items with channel entries typed only as base items.
 */
package com.ixvonex.extractor.base.ytb.model

interface ISubscriptionList {
    var videoList: List<IVideoItem>
    var channelList: List<IBaseItem>
}
