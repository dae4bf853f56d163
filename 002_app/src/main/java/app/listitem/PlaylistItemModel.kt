/*
 * Adapts an extracted playlist into a list row drawn with layout ef. Its fields are copied from
 * playlistItem once, when the model is built, and PlaylistItem2 getters serve those copies.
 */
package app.listitem

import app.item.BaseItem
import app.model2.PlaylistItem2
import com.ixvonex.extractor.base.ytb.model.IPlaylistItem
import free.pure.youtube.advanced.tuber.R

class PlaylistItemModel(private val playlistItem: IPlaylistItem) : BaseItem, PlaylistItem2 {

  private var channelId: String? = playlistItem.channelId
  private var channelUrl: String? = playlistItem.channelUrl
  private var channelImage: String? = playlistItem.channelImage
  private var channelName: String? = playlistItem.channelName
  /**
   * Unlike the other fields, this one is not read from playlistItem. It starts as an empty string
   * and nothing here reassigns it, so getSubtitle returns empty text for every playlist.
   */
  private var updateTime: String? = ""
  private var videoCount: String? = playlistItem.videoCount
  private var id: String? = playlistItem.id
  private var url: String? = playlistItem.url
  private var image: String? = playlistItem.image
  private var title: String? = playlistItem.title
  private var desc: String? = playlistItem.desc
  private var contentType: String? = playlistItem.contentType

  override fun getItemType() = R.layout.ef

  override fun getChannelName(): String? = channelName

  override fun getImage(): String? = image

  override fun getTitle(): String? = title

  override fun getUrl(): String? = url

  override fun getVideoCount(): String? = videoCount

  override fun getSubtitle(): String? = updateTime

}
