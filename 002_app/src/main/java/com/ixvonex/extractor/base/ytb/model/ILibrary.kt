/*
 * Library overview with watch-later, liked, playlist and history lists, plus total counts for
 * watch-later and liked videos held as strings.
 */
package com.ixvonex.extractor.base.ytb.model

interface ILibrary {
    var watchLaterList: List<IVideoItem>
    var likeList: List<IVideoItem>
    var playlistList: List<IPlaylistItem>
    var historyList: List<IHistoryVideoItem>
    var watchLaterTotalCount: String
    var likeTotalCount: String
}
