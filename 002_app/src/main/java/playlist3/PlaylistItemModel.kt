/*
 * Copies the fields of an extractor playlist item into a mutable model that shows it as a
 * PlaylistItem2 row with layout eq. Values are taken once in the init block, so later
 * reassignments on the source item do not reach this model.
 */
package playlist3

import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import free.pure.youtube.advanced.tuber.R
import playlistitem.PlaylistItem2

class PlaylistItemModel(item: IPlaylistItem): PlaylistItem2 {
    var channelId: String?
    var channelUrl: String?
    var channelImage: String?
    override var channelName: String?
    override var updateTime: String?
    override var videoCount: String?
    var id: String?
    override var url: String?
    override var image: String?
    override var title: String?
    var desc: String?
    var contentType: String?

    override val itemLayout: Int
        get() = R.layout.eq

    init {
        channelId = item.channelId
        channelUrl = item.channelUrl
        channelImage = item.channelImage
        channelName = item.channelName
        // updateTime is not copied from the item; it always starts empty.
        updateTime = ""
        videoCount = item.videoCount
        id = item.id
        url = item.url
        image = item.image
        title = item.title
        desc = item.desc
        contentType = item.contentType
    }
}
