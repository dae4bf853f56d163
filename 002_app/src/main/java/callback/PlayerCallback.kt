/*
 * Callback contract for a player: ready, progress in seconds, an event carrying a FragmentManager,
 * and start with URL, titles and playback flags.
 */
package callback

import androidx.fragment.app.FragmentManager

interface PlayerCallback {
    fun onReady()
    fun onProgress(second: Int)
    fun onEvent(event: FragmentManager)
    fun onStart(url: String?, strTitleMusic: String?, strTitleChannel: String?, autoPlay: Boolean, isStartMute: Boolean)
    interface Observer
}
