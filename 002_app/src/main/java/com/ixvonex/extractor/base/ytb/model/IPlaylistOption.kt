/*
 * Groups a list of playlist option items with one shared tracking string.
 */
package com.ixvonex.extractor.base.ytb.model

interface IPlaylistOption {
    var optionItemList: List<IPlaylistOptionItem>
    var createTrackingParams: String
}
