/*
 * Channel list entry that adds counts and subscription state, with separate params, click params
 * and URLs for subscribing and unsubscribing.
 */
package com.ixvonex.extractor.base.ytb.model

interface IChannelItem : IBaseItem {
    var videoCount: String
    var subscriberCount: String
    var subscribeParam: String
    var unsubscribeParam: String
    var isSubscribed: Boolean
    var subscribeClickParams: String
    var unsubscribeClickParams: String
    var subscribeUrl: String
    var unsubscribeUrl: String
}
