/*
 * Reacts to broadcasts for one VideoDetailFragment and maps each known action to work on that
 * fragment. Show and hide requests go to the fragment's bottom sheet, and showing can also open a
 * popup permission dialog. A player-started broadcast restores a hidden sheet and starts
 * OfflineSupport once. The user-present and screen-off actions hand off to the fragment's own
 * handlers. Any other action falls through the when and does nothing.
 */
package app.history3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import lanvotix.LanvoTixTransmitManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import eo.ChannelOpener

import et.OfflineSupport

import app.startup2.AppLifecycleTracker

import popup.PopupPermissionDialog
import popup.PopupPlayerPolicy

import org.schabi.newpipe.App
import org.schabi.newpipe.fragments.detail.VideoDetailFragment

import app.databinding6.BackgroundPlayInfo

class DetailBroadcastReceiver(private val detailFragment: VideoDetailFragment) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "org.schabi.newpipe.VideoDetailFragment.ACTION_SHOW_MAIN_PLAYER" -> {
                detailFragment.bottomSheetBehavior.c(BottomSheetBehavior.STATE_EXPANDED)
                // The permission dialog is considered only when ChannelOpener.isUnavailable is
                // false for the fragment's activityProxy. The !! on holder throws if no policy
                // holder is set.
                if (!ChannelOpener.isUnavailable(
                        detailFragment.activityProxy
                    )
                ) {
                    val policy =
                        PopupPlayerPolicy.holder!!.getPolicy()
                    if (policy.shouldRequestPermission()) {
                        // The transmit is tagged with scene open_detail so the dialog knows it was
                        // opened from the detail screen.
                        val transmit =
                            LanvoTixTransmitManager.createTransmit("video_detail")
                        transmit.addParam("scene", "open_detail")
                        PopupPermissionDialog.newInstance(transmit, false).show(detailFragment.s0())
                    }
                }
            }
            "org.schabi.newpipe.VideoDetailFragment.ACTION_HIDE_MAIN_PLAYER" -> {
                detailFragment.bottomSheetBehavior.c(BottomSheetBehavior.STATE_COLLAPSED)
            }
            "org.schabi.newpipe.VideoDetailFragment.ACTION_PLAYER_STARTED" -> {
                // The collapse call is made only when the value read equals STATE_HIDDEN, so any
                // other sheet state is left untouched.
                if (detailFragment.bottomSheetBehavior.u == BottomSheetBehavior.STATE_HIDDEN) {
                    detailFragment.bottomSheetBehavior.c(BottomSheetBehavior.STATE_COLLAPSED)
                }
                // The started flag keeps OfflineSupport from starting again on later broadcasts.
                // It starts only while AppLifecycleTracker reports foreground. Otherwise a
                // Throwable labelled Background Broadcast is passed on and nothing starts.
                if (!OfflineSupport.started) {
                    if (AppLifecycleTracker.instance.isForeground) {
                        OfflineSupport.start(App.instance, false, detailFragment)
                    } else {
                        yt.a.d.a(Throwable("Background Broadcast"))
                    }
                }
            }
            Intent.ACTION_USER_PRESENT -> {
                if (detailFragment.userPresentPending) {
                    // The flag is cleared before the handler runs, so a repeated
                    // ACTION_USER_PRESENT does nothing until something sets the flag again.
                    detailFragment.userPresentPending = false
                    detailFragment.handleUserPresent()
                }
            }
            Intent.ACTION_SCREEN_OFF -> {
                // Only a stop reason of LOCK_SCREEN triggers onScreenLocked with true. Other stop
                // reasons ignore screen-off.
                if (BackgroundPlayInfo.locator.get().getStopReason() == BackgroundPlayInfo.StopReason.LOCK_SCREEN) {
                    VideoDetailFragment.onScreenLocked(detailFragment, true)
                }
            }
        }
    }
}
