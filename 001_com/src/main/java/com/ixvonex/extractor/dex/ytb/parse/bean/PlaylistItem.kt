/*
 * Holds a lighter playlist summary with channel and video count fields but no like actions or
 * video list; contentType is the only string that does not start empty.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IPlaylistItem

class PlaylistItem : IPlaylistItem {
    override var id = ""
    override var url = ""
    override var image = ""
    override var title = ""
    override var desc = ""
    override var contentType = "playlist"
    override var channelId = ""
    override var channelUrl = ""
    override var channelImage = ""
    override var channelName = ""
    override var videoCount = ""
    override var browserId = ""
}
