/*
 * Video counterpart of AudioInfoImpl, built by AnalyseInfoImpl.parseVideo with the same four
 * properties. equals needs the other object to be a VideoInfoImpl, so a video entry and an audio
 * entry with identical values never compare equal.
 */
package com.ixvonex.extractor.dex.model

import com.ixvonex.extractor.base.ytb.analysis.ITag
import com.ixvonex.extractor.base.ytb.model.IVideoInfo

class VideoInfoImpl(override var iTag: ITag, override var fileId: String, override var length: Long, override var url: String) : IVideoInfo {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VideoInfoImpl) {
            if (iTag != other.iTag) return false
            if (fileId != other.fileId) return false
            if (length != other.length) return false
            if (url != other.url) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = iTag.hashCode()
        result = 31 * result + fileId.hashCode()
        // Long.hashCode folds the 64-bit length into an Int before it is mixed in.
        result = (31 * result + length.hashCode()).toInt()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoInfo(iTag=$iTag, fileId=$fileId, length=$length, url=$url)"
    }
}
