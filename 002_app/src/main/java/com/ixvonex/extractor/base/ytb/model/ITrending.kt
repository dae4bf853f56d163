/*
 * Holds mutable tab and item lists, so callers can append in place.
 */
package com.ixvonex.extractor.base.ytb.model

interface ITrending {
    var tabList: MutableList<ITrendingTab>
    var itemList: MutableList<IBaseItem>
}
