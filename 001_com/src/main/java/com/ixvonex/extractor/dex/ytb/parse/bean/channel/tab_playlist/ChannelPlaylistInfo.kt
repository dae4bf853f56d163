/*
 * Holds a parsed playlists-tab result: a more-pages flag, a sort value, filter tabs, shelves and
 * playlist items, all settable and starting empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.channel.tab_playlist

import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import com.ixvonex.extractor.base.ytb.model.channel.IChannelShelfInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelSortInfo
import com.ixvonex.extractor.base.ytb.model.channel.IChannelTabInfo
import com.ixvonex.extractor.base.ytb.model.channel.tab_playlist.IChannelPlaylistInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.channel.ChannelSortInfo

class ChannelPlaylistInfo : IChannelPlaylistInfo {

    /**
     * False by default, so an unfilled instance reports no further playlists.
     */
    override var hasMorePlaylists: Boolean = false

    /**
     * Each instance gets its own ChannelSortInfo, not one shared between results.
     */
    override var sort: IChannelSortInfo = ChannelSortInfo()

    override var filter: List<IChannelTabInfo> = mutableListOf()

    override var shelfList: List<IChannelShelfInfo> = mutableListOf()

    /**
     * 初始化数据为空
     */
    override var itemList: List<IPlaylistItem> = mutableListOf()

}
