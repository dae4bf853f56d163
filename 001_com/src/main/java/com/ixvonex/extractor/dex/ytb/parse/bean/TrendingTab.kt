/*
 * One trending tab's four string fields, each empty until a parser sets it.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.ITrendingTab

class TrendingTab : ITrendingTab {
    override var url = ""
    override var image = ""
    override var title = ""
    override var endPoint = ""
}
