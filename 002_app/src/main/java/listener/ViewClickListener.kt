package listener

import android.view.View

/**
 * A click on a page's view (e.g. the empty view that retries), handed to its view model.
 */
interface ViewClickListener {
    fun onViewClick(view: View)
}
