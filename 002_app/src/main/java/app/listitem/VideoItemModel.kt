/*
 * Adapts an extracted video into a list row with layout er, copying its fields once when the model
 * is built and exposing them through VideoItem2. The watch-later state is the only part that can
 * change afterwards. Its setters overwrite the copied flag, URLs, tracking params and endpoints
 * for both adding and removing, and leave videoItem itself untouched. Whether the watch-later
 * option shows combines a ConfigGate check with the live flag.
 */
package app.listitem

import app.config4.ConfigGate
import app.item.BaseItem
import app.model2.VideoItem2
import app.model2.VideoItemOptionModel
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import free.pure.youtube.advanced.tuber.R

class VideoItemModel(private val videoItem: IVideoItem) : BaseItem, VideoItem2 {
  private var id: String? = videoItem.id
  private var url: String? = videoItem.url
  private var title: String? = videoItem.title
  private var duration: String? = videoItem.duration
  private var viewCount: String? = videoItem.viewCount
  private var publishAt: String? = videoItem.publishedAt
  private var videoCount: String? = videoItem.viewCount
  private var thumbnailUrl: String? = videoItem.image
  private var channelId: String? = videoItem.channelId
  private var channelUrl: String? = videoItem.channelUrl
  private var channelName: String? = videoItem.channelName
  private var channelIcon: String? = videoItem.channelImage
  private var isWatchLater: Boolean = videoItem.isWatchLater
  private var isLive: Boolean = videoItem.isLive
  private var watchLaterUrl: String? = videoItem.watchLaterUrl
  private var watchLaterTrackingParams: String? = videoItem.watchLaterTrackingParams
  private var watchLaterEndPoint: String? = videoItem.watchLaterEndPoint
  private var removeWatchLaterUrl: String? = videoItem.removeWatchLaterUrl
  private var removeWatchLaterTrackingParams: String? = videoItem.removeWatchLaterTrackingParams
  private var removeWatchLaterEndPoint: String? = videoItem.removeWatchLaterEndPoint
  /**
   * Each raw option is wrapped in a VideoItemOptionModel, keeping source order and count; an empty
   * source list gives an empty list.
   */
  private var optionList: List<VideoItemOptionModel?> = videoItem.optionList.map {
    VideoItemOptionModel(it)
  }
  /**
   * Read by getPercentWatched and hasWatchProgress; no setter here changes it.
   */
  private var percentWatched: Int = videoItem.percentWatched


  override fun getChannelIcon(): String? = channelIcon

  override fun getChannelId(): String? = channelId

  override fun getChannelName(): String? = channelName

  override fun getChannelUrl(): String? = channelUrl

  override fun getDuration(): String? = duration

  override fun getId(): String? = id

  override fun getPercentWatched(): Int = percentWatched

  override fun getPublishAt(): String? = publishAt

  override fun getRemoveWatchLaterEndPoint(): String? = removeWatchLaterEndPoint

  override fun getRemoveWatchLaterTrackingParams(): String? = removeWatchLaterTrackingParams

  override fun getRemoveWatchLaterUrl(): String? = removeWatchLaterUrl

  override fun getTitle(): String? = title

  override fun getUrl(): String? = url

  override fun getViewCount(): String? = viewCount

  override fun getWatchLaterEndPoint(): String? = watchLaterEndPoint

  override fun getWatchLaterTrackingParams(): String? = watchLaterTrackingParams

  override fun getWatchLaterUrl(): String? = watchLaterUrl


  override fun getThumbnailUrl(): String? = thumbnailUrl

  override fun getItemType() = R.layout.er

  /**
   * Any positive value counts as progress. A value of 0 gives false, 1 or 35 give true, and
   * negative values also give false.
   */
  override fun hasWatchProgress() = percentWatched > 0

  override fun isLive(): Boolean = isLive

  override fun isWatchLater(): Boolean = isWatchLater

  override fun setRemoveWatchLaterEndPoint(endPoint: String?) {
    this.removeWatchLaterEndPoint = endPoint
  }

  override fun setRemoveWatchLaterTrackingParams(params: String?) {
    this.removeWatchLaterTrackingParams = params
  }

  override fun setRemoveWatchLaterUrl(url: String?) {
    this.removeWatchLaterUrl = url
  }

  /**
   * Only the flag changes here. The URLs, tracking params and endpoints for adding or removing
   * must be set separately through their own setters.
   */
  override fun setWatchLater(watchLater: Boolean) {
    this.isWatchLater = watchLater
  }

  override fun setWatchLaterEndPoint(endPoint: String?) {
    this.watchLaterEndPoint = endPoint
  }

  override fun setWatchLaterTrackingParams(params: String?) {
    this.watchLaterTrackingParams = params
  }

  override fun setWatchLaterUrl(url: String?) {
    this.watchLaterUrl = url
  }

  /**
   * Both conditions must hold. A live video returns false even when the gate is open, and a
   * recorded video returns false while the gate is closed.
   */
  override fun isWatchLaterVisible()= ConfigGate.isOpen() && !isLive

}
