/*
 * An audio stream's file id, url, length and ITag, all settable.
 */
package com.ixvonex.extractor.base.ytb.model

import com.ixvonex.extractor.base.ytb.analysis.ITag

interface IAudioInfo {
    var fileId: String
    var url: String
    var length: Long
    var iTag: ITag
}
