/*
 * Guide entry for a channel, adding live and new-content flags.
 */
package com.ixvonex.extractor.base.ytb.model

interface IGuideChannelItem : IBaseItem {
    var isLive: Boolean
    var hasNewContent: Boolean
}
