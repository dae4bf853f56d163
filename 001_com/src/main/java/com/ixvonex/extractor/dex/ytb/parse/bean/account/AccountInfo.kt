/*
 * Mutable IAccountInfo holder for one account's profile and creation token fields; every string
 * starts empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.account

import com.ixvonex.extractor.base.ytb.model.IAccountInfo

class AccountInfo: IAccountInfo {
    override var name = ""
    override var email = ""
    override var photo = ""
    override var pageId = ""
    /**
     * Starts true, unlike the empty-string fields, until something sets it otherwise.
     */
    override var hasChannel = true
    override var creationToken = ""
    override var creationSource = ""
    override var creationClickTrackingParams = ""
    override var createToken = ""
    override var createClickTrackingParams = ""
}
