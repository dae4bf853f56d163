/*
 * Mutable holder for a trending result: the tab list and item list start empty and, being mutable,
 * can be filled in place.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.ITrending
import com.ixvonex.extractor.base.ytb.model.ITrendingTab

class Trending : ITrending {
    override var tabList: MutableList<ITrendingTab> = mutableListOf()
    override var itemList: MutableList<IBaseItem> = mutableListOf()
}
