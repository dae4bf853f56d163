/*
 * Serializable base for listed items, carrying id, title, description, image, URL and content
 * type.
 */
package com.ixvonex.extractor.base.ytb.model

import java.io.Serializable

interface IBaseItem : Serializable {
    var id: String
    var title: String
    var desc: String
    var image: String
    var url: String
    var contentType: String
}
