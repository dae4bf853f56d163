/*
 * Mutable copy of an IBaseItem that also serves as a list item. The constructor copies the six
 * string fields from the source once. Later setters change only this copy, not the source.
 * getItemType returns one fixed layout resource id, so every instance gets the same view type.
 */
package youtube.items

import app.binding.handler.Item2
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import free.pure.youtube.advanced.tuber.R

class BaseItemModel(baseItem: IBaseItem) : IBaseItem, Item2 {

    private var image: String

    private var title: String

    private var url: String

    private var desc: String

    private var id: String

    private var contentType: String

    /**
     * The layout resource id is also the item type.
     */
    private val itemLayout = R.layout.el

    override fun getItemType(): Int {
        return itemLayout;
    }

    override fun getContentType(): String {
        return contentType
    }

    override fun getDesc(): String {
        return desc
    }

    override fun getId(): String {
        return id
    }

    override fun getImage(): String {
        return image
    }

    override fun getTitle(): String {
        return title
    }

    override fun getUrl(): String {
        return url
    }

    override fun setContentType(contentType: String) {
        this.contentType = contentType
    }

    override fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun setId(id: String) {
        this.id = id
    }

    override fun setImage(image: String) {
        this.image = image
    }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun setUrl(url: String) {
        this.url = url
    }

    /**
     * These properties have no initializers, so this block must assign each one before any getter
     * can be called.
     */
    init {
        this.image = baseItem.image
        this.title = baseItem.title
        this.url = baseItem.url
        this.desc = baseItem.desc
        this.id = baseItem.id
        this.contentType = baseItem.contentType
    }

}
