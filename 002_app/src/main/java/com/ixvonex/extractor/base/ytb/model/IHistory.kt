/*
 * Watch history: the items plus clear and outlined options, either of which may be null.
 */
package com.ixvonex.extractor.base.ytb.model

interface IHistory {
    var itemList: List<IHistoryVideoItem>
    var clearOption: IHistoryOption?
    var outlinedOption: IHistoryOption?
}
