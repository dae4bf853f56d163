/*
 * Fields shared by every interface that extends this one: language, country, flags, cookie, tabTag
 * and extra. Of these, only extra is nullable.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestParam {
    var language: String
    var country: String
    var isRestrictedMode: Boolean
    var cookie: String
    var extra: Any?
    var isMobilePage: Boolean
    var isRequestMore: Boolean
    var tabTag: String
}
