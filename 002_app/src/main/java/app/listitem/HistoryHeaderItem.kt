package app.listitem

import app.item.SubtitledItem
import free.pure.youtube.advanced.tuber.R

/**
 * This is a list header row that shows the history text as its subtitle.
 */
class HistoryHeaderItem constructor(val historyText: String) : SubtitledItem {
    /**
     * The layout resource id also acts as the item view type.
     */
    override fun getItemType(): Int = R.layout.e8

    override fun getSubtitle(): String? = historyText

}
