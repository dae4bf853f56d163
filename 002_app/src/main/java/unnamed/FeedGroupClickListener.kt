/*
 * A single click handler for FeedGroupDialog, with behaviour picked by kind. Kind 0 opens the
 * delete screen, 1 dismisses or steps back, 2 confirms the current screen, 3 opens the
 * subscription picker, 4 clears or hides search, and 5 runs a checked action. On the initial
 * screen, confirming validates the name and the selection before the view-model creates or updates
 * a group. On the other screens, confirming deletes the group, closes search or returns to the
 * initial screen.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.icon.IconSource
import app.util.ContextChecks
import com.google.android.material.textfield.TextInputLayout
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.local.subscription.dialog.FeedGroupDialog

class FeedGroupClickListener(val kind: Int, val owner: FeedGroupDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind outside 0 to 5 throws NullPointerException.
        when(kind) {
            0 -> FeedGroupDialog.openScreen(owner, FeedGroupDialog.ScreenState.DeleteScreen)
            1 -> {
                // From the initial screen this closes the dialog; from any other screen it returns
                // to the initial one.
                if (owner.currentScreen == FeedGroupDialog.ScreenState.InitialScreen) {
                    owner.dismiss()
                } else {
                    owner.showScreen(FeedGroupDialog.ScreenState.InitialScreen)
                }
            }
            2 -> {
                val currentScreen = owner.currentScreen
                if (currentScreen is FeedGroupDialog.ScreenState.InitialScreen) {
                    val name = owner.findViewById<EditText>(R.id.ic).text.toString().trim()
                    // Uses the newly picked icon first, then the group's existing icon, then
                    // IconSource.ALL.
                    val icon = owner.selectedIcon ?: owner.groupIcon ?: IconSource.ALL


                    // The name is already trimmed, so input made only of whitespace counts as
                    // blank; the field is emptied and refocused with an error shown.
                    if (name.isBlank()) {
                        owner.findViewById<TextInputLayout>(R.id.id).error =
                            owner.getString(R.string.jz)
                        owner.findViewById<EditText>(R.id.ic).setText(null as String?)
                        owner.findViewById<EditText>(R.id.ic).requestFocus()
                    } else {
                        // The earlier error is cleared as soon as the name is valid, even if the
                        // selection check below then stops the save.
                        owner.findViewById<TextInputLayout>(R.id.id).error = null
                        if (owner.selectedSubscriptions.isEmpty()) {
                            Toast.makeText(owner.requireContext(), owner.getString(R.string.k0), Toast.LENGTH_SHORT).show()
                            return
                        }


                        // A groupId of -1 leads to createGroup; any other id updates that group
                        // and keeps its sort order.
                        if (owner.groupId == -1L) {
                            owner.viewModel.createGroup(name, icon, owner.selectedSubscriptions)
                        } else {
                            owner.viewModel.updateGroup(
                                name,
                                icon,
                                owner.selectedSubscriptions,
                                owner.groupSortOrder
                            )
                        }
                    }
                } else if (currentScreen is FeedGroupDialog.ScreenState.DeleteScreen) {
                    owner.viewModel.deleteGroup()
                } else if (currentScreen is FeedGroupDialog.ScreenState.SubscriptionsPickerScreen) {
                    // In the picker, the first confirm closes an open search and only a later one
                    // returns to the initial screen.
                    if (owner.isSearchVisible()) {
                        owner.hideSearch()
                    } else {
                        owner.showScreen(FeedGroupDialog.ScreenState.InitialScreen)
                    }
                } else {
                    owner.showScreen(FeedGroupDialog.ScreenState.InitialScreen)
                }
            }
            3 -> {
                // The vx list is reset to its first position before the picker screen is shown.
                owner.findViewById<RecyclerView>(R.id.vx).scrollToPosition(0)
                owner.showScreen(FeedGroupDialog.ScreenState.SubscriptionsPickerScreen)
            }
            4 -> {
                // An empty search field hides the search; otherwise the text is cleared and focus
                // is kept in the field.
                if (TextUtils.isEmpty(owner.findViewById<EditText>(R.id.xv).text)) {
                    owner.hideSearch()
                } else {
                    owner.clearSearch()
                    owner.focusSearch()
                }
            }
            5 -> {
                // The action runs only when ContextChecks.canProceed accepts the dialog's context.
                if (ContextChecks.canProceed(owner.context)) {
                    FeedGroupDialog.runCheckedAction(owner)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
