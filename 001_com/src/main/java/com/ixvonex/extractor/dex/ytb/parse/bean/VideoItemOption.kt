/*
 * Mutable IVideoItemOption holder for one option entry; all four strings default to empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IVideoItemOption

class VideoItemOption: IVideoItemOption {
    override var type = ""
    override var url = ""
    override var trackingParams = ""
    override var endPoint = ""

}
