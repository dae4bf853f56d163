/*
 * Account profile with editable name, photo and email, plus read-only page, channel, creation
 * tokens and tracking values.
 */
package com.ixvonex.extractor.base.ytb.model

interface IAccountInfo {
    var name: String
    var photo: String
    var email: String
    val pageId: String
    val hasChannel: Boolean
    val createToken: String
    val creationToken: String
    val createClickTrackingParams: String
    val creationClickTrackingParams: String
    val creationSource: String
}
