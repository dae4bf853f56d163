/*
 * Builds and shows a list dialog of actions for one video, choosing the actions from player,
 * feature, login and filter state. The video is copied into a StreamInfoItem, and each allowed
 * ActionItem is appended in a fixed order. The resulting array is stored in the shared
 * ActionItem.enabledActions before the dialog appears. A tap looks up its row in that shared array
 * and runs the item's custom action if one is set, otherwise its default action. Several
 * ActionItem entries are shared instances whose customAction is overwritten on every call.
 */
package app.watchlater

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.databinding6.BackgroundPlayFeature
import app.databinding6.LanvoTixManager
import app.dialog.ActionItem
import app.feature2.FeatureSwitch
import app.lifecycle2.getActivity
import app.login2.LoginService
import org.schabi.newpipe.player.MainPlayer
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType
import app.tracking2.LanvoTixAttacher
import app.tracking2.FilterFragmentProvider
import app.ui.DismissListener
import app.model2.VideoItem2
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import free.pure.youtube.advanced.tuber.R

object VideoActionsDialog {

    /**
     * Shows the actions dialog for a video.
     * @param video represents video item which has all the information about the video.
     * @param transmit represents buried points transmit which is used to collect app data.
     * @param onDeletion helper function to execute on deletion.
     * @param removeWatchLater hides the watch later entries.
     */
    fun showActionsDialog(
        view: View,
        video: VideoItem2,
        transmit: ILanvoTixTransmit,
        onDeletion: (() -> Unit)? = null,
        removeWatchLater: Boolean = false
    ) {
        val referredFrom = "video"
        val context = view.context
        // If the view's context gives no activity, no dialog is shown and no shared state is
        // touched.
        val activity = context.getActivity() ?: return

        // This item carries the URL, title, thumbnail and channel name to the header and to every
        // action's perform call.
        StreamInfoItem(
            0,
            video.url,
            video.title,
            StreamType.VIDEO_STREAM
        ).also {
            it.thumbnailUrl = video.thumbnailUrl
            it.uploaderName = video.channelName
        }.also { stream ->
            ActionItem.initialize()

            val actions = mutableListOf<ActionItem>()
            if (MainPlayer.getInstance() != null)
                actions.add(ActionItem.enqueue)

            // The page name comes from the transmit's "scene" parameter, or an empty string when
            // that parameter is missing.
            if (BackgroundPlayFeature.instance.enabled) {
                LanvoTixManager.manager.setPageName(transmit.getParam("scene")?.second ?: "")
                actions.add(ActionItem.start_here_on_background)
            }

            // The stream built above has type VIDEO_STREAM, so here only the feature switch
            // decides whether popup playback is offered.
            if (FeatureSwitch.isEnabled() && stream.streamType != StreamType.AUDIO_STREAM) {
                actions.add(ActionItem.start_here_on_popup)
            }

            actions.add(ActionItem.append_playlist)

            // The entry is shown only when not suppressed and the user is logged in. If user info
            // is present, the three fields for the needed direction must also be non-empty: the
            // remove fields when the video is already in watch later, the add fields otherwise. A
            // logged-in user without user info still gets the entry, even with empty URLs.
            if (!removeWatchLater && !(
                        !LoginService.isLoggedIn || LoginService.hasUserInfo && (
                                if (video.isWatchLater) TextUtils.isEmpty(video.removeWatchLaterUrl) || TextUtils.isEmpty(
                                    video.removeWatchLaterTrackingParams
                                ) || TextUtils.isEmpty(video.removeWatchLaterEndPoint) else TextUtils.isEmpty(
                                    video.watchLaterUrl
                                ) || TextUtils.isEmpty(video.watchLaterTrackingParams) || TextUtils.isEmpty(
                                    video.watchLaterEndPoint
                                )
                                ))
            ) {
                if (video.isWatchLater)
                    // apply changes the shared ActionItem instance, so this custom action replaces
                    // whatever an earlier dialog set.
                    actions.add(ActionItem.remove_watch_later.apply {
                        customAction = WatchLaterCustomAction(video, activity)
                    })
                else
                    actions.add(ActionItem.append_watch_later.apply {
                        customAction = WatchLaterCustomAction(video, activity)
                    })
            }

            // Share is offered only while the filter fragment is open. The "info" parameter,
            // "live" for live videos and "video" otherwise, is added to the transmit returned by
            // cloneAll.
            if (FilterFragmentProvider.getFilterFragment().isOpen()) {
                val clonedTransmit = transmit.cloneAll().apply {
                    addParam("info", "${if (video.isLive) "live" else referredFrom}")
                }

                // The reporter is assigned straight onto the shared share item and stays there
                // until a later call replaces it.
                ActionItem.share.customAction = ItemReporter(video, clonedTransmit)

                LanvoTixAttacher.attachTransmit(clonedTransmit)

                actions.add(ActionItem.share)
            }

            // Delete appears only when a deletion callback is supplied, and tapping it runs that
            // callback through CallbackReporter.
            onDeletion?.let {
                actions.add(ActionItem.delete.apply {
                    customAction = CallbackReporter(onDeletion)
                })
            }

            val actionItemArray = actions.toTypedArray()
            // The click handler reads the shared array, so it is published before the dialog is built
            ActionItem.enabledActions = actionItemArray
            // Labels keep the order of actionItemArray, so a row index in the dialog matches the
            // same index in enabledActions.
            val actionTextArray = Array(actionItemArray.size) { index ->
                activity.resources.getString(actionItemArray[index].resource)
            }

            // The tapped row index is resolved against enabledActions when the tap happens, so a
            // later call that replaces the shared array changes what this dialog's rows run.
            val defaultActionExecution: (DialogInterface, Int) -> Unit = { _, which ->
                val action = ActionItem.enabledActions[which]
                if (action.customAction == null) action.defaultAction.perform(activity, stream, transmit)
                else action.customAction!!.perform(activity, stream, transmit)
            }

            val dialogTitle = stream.name
            val dialogTitleAuthor = stream.uploaderName

            // The title is always set, and the author line is hidden when uploaderName is null.
            val headerView: View = View.inflate(activity, R.layout.b5, null).also {
                it.isSelected = true
                it.requireViewById<TextView>(R.id.ju).also { it2 -> it2.text = dialogTitle }
                val headerTitleAuthor = it.requireViewById<TextView>(R.id.jj)
                if (dialogTitleAuthor != null) {
                    headerTitleAuthor.text = dialogTitleAuthor
                    headerTitleAuthor.visibility = View.VISIBLE
                } else headerTitleAuthor.visibility = View.GONE
            }

            // DismissListener runs whenever the dialog closes, whether by a tap or by cancelling.
            AlertDialog.Builder(activity).setCustomTitle(headerView).setItems(actionTextArray, defaultActionExecution)
                .setOnDismissListener(DismissListener).create().show()
        }
    }
}
