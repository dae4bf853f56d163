/*
 * Copies an IChannelItem's title, links, counts and subscription flag into a ChannelItem2 list
 * model whose fields can be changed afterwards. It reports one fixed layout resource as its item
 * type.
 */
package youtube.items

import com.ixvonex.extractor.base.ytb.model.IChannelItem
import free.pure.youtube.advanced.tuber.R
import model.ChannelItem2

class ChannelItemModel(item: IChannelItem) : ChannelItem2 {

    override var subscriberCount: String
    override var videoCount: String
    var id: String
    override var url: String
    override var image: String
    override var title: String
    override var desc: String
    var contentType: String
    private val itemLayout = R.layout.em
    override fun getItemType(): Int {
        return itemLayout
    }

    /**
     * The false default is replaced in init by the source's isSubscribed. setSubscribed then
     * tracks later changes on this copy only.
     */
    private var haveSubscribed: Boolean = false

    override fun setSubscribed(have: Boolean) {
        this.haveSubscribed = have
    }

    override fun isSubscribed(): Boolean {
        return this.haveSubscribed
    }

    init {
        this.title = item.title
        this.url = item.url
        this.image = item.image
        this.desc = item.desc
        this.id = item.id
        this.contentType = item.contentType
        this.haveSubscribed = item.isSubscribed
        this.subscriberCount = item.subscriberCount
        this.videoCount = item.videoCount
    }
}
