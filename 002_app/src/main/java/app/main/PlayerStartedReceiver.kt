/*
 * Listens for the player-started broadcast and places a collapsed VideoDetailFragment into the
 * bottom sheet container, then unregisters itself from the activity. The fragment's arguments
 * carry a "main_page" transmit under data_buried_point_params. The transaction is started through
 * ChannelOpener, and ChannelOpener's onCommit hook receives the fragment.
 */
package app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import navigation.ChannelOpener
import lanvotix.LanvoTixTransmitManager
import com.welsabex.ixvonex.main.MainActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.fragments.detail.VideoDetailFragment

class PlayerStartedReceiver(
    private val activity: MainActivity
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "org.schabi.newpipe.VideoDetailFragment.ACTION_PLAYER_STARTED") {
            // The detail fragment is only created when the R.id.bottomSheetLayout container is empty, so repeated
            // broadcasts never stack a second one.
            if (activity.supportFragmentManager.findFragmentById(R.id.bottomSheetLayout) == null) {
                val fm = activity.supportFragmentManager
                val fragment = VideoDetailFragment()
                fragment.bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
                // Keeps any arguments the new fragment already has, and otherwise starts from an
                // empty Bundle.
                var bundle = fragment.arguments ?: Bundle()
                bundle.putSerializable(
                    "data_buried_point_params",
                    LanvoTixTransmitManager.helper.createTransmit("main_page")
                )
                fragment.arguments = bundle

                val transaction: FragmentTransaction = ChannelOpener.beginTransaction(fm)
                transaction.replace(R.id.bottomSheetLayout, fragment)
                val delay = Runnable{
                    ChannelOpener.onCommit(fragment)
                }

                // ChannelOpener.onCommit runs after the transaction has committed.
                transaction.runOnCommit(delay)

                transaction.commit()
            }

            // Unregistering happens after every matching broadcast, even when the container was
            // already filled, so this receiver handles the action at most once. Clearing the field
            // also drops the activity's reference to it.
            activity.unregisterReceiver(activity.playerStartedReceiver)
            activity.playerStartedReceiver = null
        }
    }
}
