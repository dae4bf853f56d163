/*
 * The playlists tab of a channel page: a flag for whether more playlists remain, its sort choice
 * and filter tabs, its shelves and the playlist items listed.
 */
package com.ixvonex.extractor.base.ytb.model.channel.tab_playlist

import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo

interface IChannelPlaylistInfo {
    var hasMorePlaylists: Boolean
    var sort: IChannelSortInfo
    var filter: List<IChannelTabInfo>
    var shelfList: List<IChannelShelfInfo>
    var itemList: List<IPlaylistItem>
}
