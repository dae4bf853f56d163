/*
 * Unit-taking callback that casts the fragment's view model to CommentsViewModel and asks
 * PagedLoader's paging functions to reload its data.
 */
package app.comment.adapter

import app.binding.handler.PagedLoader
import org.schabi.newpipe.comment.ui.CommentsFragment
import org.schabi.newpipe.comment.ui.CommentsViewModel

class CommentsRefreshAction(private val fragment: CommentsFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        (fragment.viewModel as CommentsViewModel).run {
            PagedLoader.PagingFunctions.reloadData(this)
        }
    }
}
