/*
 * Holds one audio stream entry as built by AnalyseInfoImpl.parseAudio: its itag, file id, length
 * and URL. equals compares all four properties, and hashCode combines the same four with a
 * multiplier of 31, so equal objects hash alike. The properties are mutable, so changing one after
 * the object is used as a hash key changes its hash.
 */
package com.ixvonex.extractor.dex.model

import com.ixvonex.extractor.base.ytb.analysis.ITag
import com.ixvonex.extractor.base.ytb.model.IAudioInfo

class AudioInfoImpl(override var iTag: ITag, override var fileId: String, override var length: Long, override var url: String) : IAudioInfo {
    override fun toString(): String {
        return "AudioInfo(iTag=$iTag, fileId=$fileId, length=$length, url=$url)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is AudioInfoImpl) {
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
        // Long.hashCode folds the 64-bit length into an Int.
        result = (31 * result + length.hashCode()).toInt()
        result = 31 * result + url.hashCode()
        return result
    }

}
