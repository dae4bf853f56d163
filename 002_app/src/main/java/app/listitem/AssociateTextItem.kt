/*
 * Wraps an associate text as a titled list row drawn with layout du.
 */
package app.listitem

import app.item.TitledItem
import free.pure.youtube.advanced.tuber.R

class AssociateTextItem constructor(val associateText: String) : TitledItem {
    override fun getItemType(): Int = R.layout.du

    override fun getTitle() = associateText

}
