/*
 * Caption track with URL, language code, vssId, display name and an integer t.
 */
package com.ixvonex.extractor.base.ytb.model

interface ICaption {
    var url: String
    var languageCode: String
    var vssId: String
    var name: String
    var t: Int
}
