/*
 * Ties a file id, URL and Long length to one ITag value.
 */
package com.ixvonex.extractor.base.ytb.model

import com.ixvonex.extractor.base.ytb.analysis.ITag

interface IVideoInfo {
    var fileId:String
    var url: String
    var length: Long
    var iTag: ITag
}
