package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IPlaylistItem

internal class PlaylistItem : IPlaylistItem {
    override var id = ""
    override var url = ""
    override var image = ""
    override var title = ""
    override var desc = ""
    /**
     * Preset to "playlist"; other fields default to empty strings, never null.
     */
    override var contentType = "playlist"
    var channelId = ""
    var channelUrl = ""
    var channelImage = ""
    var channelName = ""
    var videoCount = ""
    var browserId = ""
}
