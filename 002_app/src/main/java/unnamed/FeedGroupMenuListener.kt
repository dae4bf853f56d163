/*
 * A menu-item handler for FeedGroupDialog, chosen by kind. Kind 0 toggles showing only ungrouped
 * subscriptions, 1 defers to onMenuActionSelected, and other kinds throw.
 */
package unnamed

import android.view.MenuItem
import org.schabi.newpipe.local.subscription.dialog.FeedGroupDialog

class FeedGroupMenuListener(val kind: Int, val owner: FeedGroupDialog) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when(kind) {
            0 -> {
                // The flag, the item's check mark and the view-model subject all receive the same
                // toggled value.
                owner.subscriptionsShowOnlyUngrouped = !owner.subscriptionsShowOnlyUngrouped
                menuItem.isChecked = owner.subscriptionsShowOnlyUngrouped
                owner.viewModel.showOnlyUngroupedSubject.onNext(owner.subscriptionsShowOnlyUngrouped)
            }
            1 -> FeedGroupDialog.onMenuActionSelected(owner)
            else -> throw NullPointerException()
        }
        // Returns true for each handled kind, which consumes the click.
        return true
    }
}
