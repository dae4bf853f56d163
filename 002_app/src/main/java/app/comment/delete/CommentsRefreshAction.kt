package app.comment.delete

import app.binding.handler.PagedLoader
import org.schabi.newpipe.comment.notification.NotificationCommentsFragment
import org.schabi.newpipe.comment.notification.NotificationCommentsViewModel

class CommentsRefreshAction(private val mFragment: NotificationCommentsFragment) : Function1<Unit, Unit> {
    override fun invoke(ignored: Unit) {
        // Reloads the paged comment list; the fragment's view model must be a
        // NotificationCommentsViewModel.
        PagedLoader.PagingFunctions.reloadData(mFragment.getViewModel() as NotificationCommentsViewModel)
    }
}
