/*
 * Adapts an extracted channel into a list row. Its values are copied from channelItem once, when
 * the model is built, and the getters return those copies. A subscribed flag also serves as the
 * row's checked state.
 */
package app.listitem

import app.item.BaseItem
import app.model2.ChannelItem2
import com.ixvonex.extractor.base.ytb.model.IChannelItem
import free.pure.youtube.advanced.tuber.R

class ChannelItemModel(val channelItem: IChannelItem) : BaseItem, ChannelItem2 {

  private var subscriberCount: String? = channelItem.subscriberCount
  private var videoCount: String? = channelItem.videoCount
  private var id: String? = channelItem.id
  private var url: String? = channelItem.url
  private var image: String? = channelItem.image
  private var title: String? = channelItem.title
  private var desc: String? = channelItem.desc
  private var contentType: String? = channelItem.contentType
  /**
   * Starts false for every new model, whatever channelItem holds. Only setChecked changes it, and
   * isChecked reports it.
   */
  var haveSubscribed: Boolean = false

  override fun getDesc(): String? = desc

  override fun getImage(): String? = image

  override fun getSubscriberCount(): String? = subscriberCount

  override fun getTitle(): String? = title

  override fun getUrl(): String? = url

  override fun getVideoCount(): String? = videoCount

  override fun isChecked(): Boolean = haveSubscribed

  override fun setChecked(subscribed: Boolean) {
    this.haveSubscribed = subscribed
  }

  override fun getItemType(): Int = R.layout.dv
}
