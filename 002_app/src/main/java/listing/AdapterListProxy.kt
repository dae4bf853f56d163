/*
 * Lets shared list code read and change the data of a SectionAdapter held in a mutable reference.
 * It also sends the matching RecyclerView change notifications. Every data method casts the
 * referenced adapter to SectionAdapter, so a null or different adapter makes the cast throw.
 */
package listing

import androidx.recyclerview.widget.RecyclerView
import app.binding.handler.ItemsController
import kotlin.jvm.internal.Ref

class AdapterListProxy(
    val adapterRef: Ref.ObjectRef<RecyclerView.Adapter<*>?>,
    val recyclerView: RecyclerView
) : ItemsController {
    override fun getItems(): List<Any> {
        return (adapterRef.element as SectionAdapter).data
    }

    override fun removeItem(position: Int) {
        val adapter = adapterRef.element as SectionAdapter
        if (position < adapter.data.size) {
            adapter.data.removeAt(position)
            // Adapter positions count the header row, and data indexes do not. Example: removing
            // data index 2 with a header notifies adapter position 3.
            val positionWithHeader = position + if (adapter.hasHeaderLayout()) 1 else 0
            adapter.notifyItemRemoved(positionWithHeader)
            if (adapter.data.size == 0) {
                // An emptied list triggers a full refresh as well as the per-row notices.
                adapter.notifyDataSetChanged()
            }
            // Rows after the removed one shift up, so their bound indexes are refreshed. Example:
            // five items, remove index 2, with a header. Four remain, and the call refreshes from
            // position 3 with a count of 2.
            adapter.notifyItemRangeChanged(positionWithHeader, adapter.data.size - position)
        }
    }

    override fun moveItem(fromPosition: Int, toPosition: Int) {
        // No data is reordered here. Only a range-changed notice is sent, starting at fromPosition
        // with toPosition passed as the item count.
        adapterRef.element?.notifyItemRangeChanged(fromPosition, toPosition)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // The adapter holds no load-more row here, so only the helper's flag is set (setHasMoreData
        // would announce that row to the list).
        (adapterRef.element as SectionAdapter).loadMoreHelper.hasMoreData = isRefreshing
    }

    override fun insertItem(position: Int) {
        // Only scrolls to the position, with no insert notification.
        recyclerView.scrollToPosition(position)
    }

}
