package items

import app.binding.handler.Item
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import free.pure.youtube.advanced.tuber.R

/**
 * A subscribed channel in the header row of the subscriptions page.
 */
class ChannelItem(item: IBaseItem) : IBaseItem by item, Item {
    override fun getItemType(): Int = R.layout.el
}
