/*
 * Request parameters for creating a channel: two tokens, a source, and optional click tracking
 * data for each token.
 */
package com.ixvonex.extractor.base.ytb.model.param.account

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestCreateChannelParam : IRequestParam {

    val creationToken: String
    val createToken: String

    val creationSource: String


    val creationClickTrackingParams: String?
    val createClickTrackingParams: String?

}
