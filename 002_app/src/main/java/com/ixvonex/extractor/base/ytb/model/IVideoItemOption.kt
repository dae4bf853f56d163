/*
 * Holds four string fields, and extending Serializable lets option lists pass through Java
 * serialization.
 */
package com.ixvonex.extractor.base.ytb.model

import java.io.Serializable

interface IVideoItemOption: Serializable {
    var url: String
    var trackingParams: String
    var type: String
    var endPoint: String
}
