/*
 * One segment of comment text, with the channel id and URL tied to it.
 */
package com.ixvonex.extractor.base.ytb.model

interface ICommentMsg {
    var channelId: String
    var channelUrl: String
    var text: String
}
