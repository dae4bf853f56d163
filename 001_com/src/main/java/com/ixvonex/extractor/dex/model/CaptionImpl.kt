/*
 * Mutable caption holder; parse sets only url, leaving t at 1 and the other strings empty.
 */
package com.ixvonex.extractor.dex.model

import com.ixvonex.extractor.base.ytb.model.ICaption

class CaptionImpl : ICaption {
    override var t: Int = 1
    override var vssId: String = ""
    override var url: String = ""
    override var languageCode: String = ""
    override var name: String = ""
}
