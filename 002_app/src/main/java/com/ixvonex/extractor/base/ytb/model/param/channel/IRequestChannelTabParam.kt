/*
 * Channel-tab request parameters: the common fields plus url, browseId and params strings.
 */
package com.ixvonex.extractor.base.ytb.model.param.channel

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestChannelTabParam : IRequestParam {
    var url: String
    var browseId: String
    var params: String
}
