/*
 * Forwards a click to its host, which must be a WatchLaterEntranceBindingImpl, passing the stored
 * position.
 */
package ui.watchlater

import android.view.View
import app.watchlater.databinding.WatchLaterEntranceBindingImpl

class WatchLaterClickListener(val host: ClickHost, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = host as WatchLaterEntranceBindingImpl
        binding.onClick(position)
    }

    interface ClickHost
}
