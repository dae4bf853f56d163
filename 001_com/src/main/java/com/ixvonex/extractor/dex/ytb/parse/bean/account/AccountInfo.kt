package com.ixvonex.extractor.dex.ytb.parse.bean.account

import com.ixvonex.extractor.base.ytb.model.IAccountInfo

class AccountInfo: IAccountInfo {
    var name = ""
    var email = ""
    var photo = ""
    var pageId = ""
    /**
     * hasChannel defaults to true, unlike the empty string fields, so it reads as true until it is
     * set.
     */
    var hasChannel = true
    var creationToken = ""
    var creationSource = ""
    var creationClickTrackingParams = ""
    var createToken = ""
    var createClickTrackingParams = ""
}
