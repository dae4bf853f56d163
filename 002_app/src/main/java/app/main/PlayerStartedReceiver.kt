package app.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import app.service.api.ChannelOpener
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
            // The detail fragment is only created when the R.id.i3 container is empty, so repeated
            // broadcasts never stack a second one.
            if (activity.supportFragmentManager.findFragmentById(R.id.i3) == null) {
                val fm = activity.supportFragmentManager
                val fragment = VideoDetailFragment()
                // Starts collapsed so playback begins without covering the main screen.
                fragment.bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
                // Existing arguments are kept and only the tracking params entry is added or
                // replaced.
                var bundle = fragment.argus ?: Bundle()
                bundle.putSerializable(
                    "data_buried_point_params",
                    LanvoTixTransmitManager.getHelper().createPageTransmit("main_page")
                )
                fragment.setArgus(bundle)

                val transaction: FragmentTransaction = ChannelOpener.beginTransaction(fm)
                transaction.replace(R.id.i3, fragment)
                val delay = Runnable{
                    ChannelOpener.onCommit(fragment)
                }

                transaction.commitNow()
                // Runs once the transaction has been committed
                var commitRunnables = transaction.commitRunnables
                // The runnable list may be absent, so it is created and attached before adding.
                if(commitRunnables == null) {
                    commitRunnables = ArrayList()
                    transaction.commitRunnables = commitRunnables
                }
                // ChannelOpener.onCommit runs through commitRunnables, after the transaction has
                // committed.
                commitRunnables?.add(delay)

                transaction.commit()
            }

            // The receiver unregisters itself and clears the activity's reference, so it handles
            // one matching broadcast at most.
            activity.unregisterReceiver(activity.playerStartedReceiver)
            activity.playerStartedReceiver = null
        }
    }
}
