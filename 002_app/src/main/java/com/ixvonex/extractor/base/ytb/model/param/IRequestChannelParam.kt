/*
 * Request params naming, by url, the channel whose page is wanted.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestChannelParam : IRequestParam {
    var channelUrl: String
}
