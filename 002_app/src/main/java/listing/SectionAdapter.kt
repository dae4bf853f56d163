/*
 * Gives BaseItemAdapter the binding variable ids for the index, the item and the presenter: 25, 14
 * and 16. ItemListRenderer sets the same ids.
 */
package listing

import app.binding.handler.BaseItemAdapter
import app.binding.handler.Item
import app.binding.handler.ItemClickListener

class SectionAdapter(
    itemLayouts: IntArray,
    listener: ItemClickListener<out Item>?
) : BaseItemAdapter(itemLayouts, listener) {

    override val indexVariableId: Int = 25
    override val itemVariableId: Int = 14
    override val presenterVariableId: Int = 16

}
