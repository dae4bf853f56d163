/*
 * Routes a link intent to the screen for its type. It reads the URL, service id, title and link
 * type from the intent extras and hands them to the matching ChannelOpener call. Stream links also
 * read an autoplay flag, an optional play queue stored as Gson JSON, and a background flag that
 * chooses the background player over the video page. Other link types do nothing. The link-type
 * extra is removed at the end, so canHandle rejects the same intent later.
 */
package intent

import android.content.Context
import android.content.Intent
import app.router.IntentHandler
import lanvotix.LanvoTixTransmitManager
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import navigation.ChannelOpener
import org.schabi.newpipe.extractor.StreamingService
import playqueue.PlayQueue

class LinkIntentHandler : IntentHandler {
    override fun handle(context: Context, fragmentManager: FragmentManager, intent: Intent) {
        val url = intent.getStringExtra("key_url")
        // A missing service id falls back to 0.
        val id = intent.getIntExtra("key_service_id", 0)
        val title = intent.getStringExtra("key_title")
        // canHandle has already checked that this extra exists. If it were absent, casting null to
        // the non-null LinkType would throw.
        val linkType = intent.getSerializableExtra("key_link_type") as StreamingService.LinkType
        when (linkType) {
            StreamingService.LinkType.STREAM -> {
                val autoPlay = intent.getBooleanExtra("auto_play", false)
                val playQueueJson = intent.getStringExtra("play_queue_key")
                // With no JSON the queue stays null, and null is passed on to both openers.
                val playQueue = playQueueJson?.let { Gson().fromJson(it, PlayQueue::class.java) }
                val background = intent.getBooleanExtra("key_is_background", false)
                // The background path passes only the queue, so the URL, title and autoplay values
                // are not used there. Playback starts fresh because resumePlayback is false.
                if (background) {
                    ChannelOpener.openBackground(
                        context = context,
                        playQueue = playQueue,
                        resumePlayback = false,
                        lanvoTixTransmit = LanvoTixTransmitManager.helper.createTransmit("main")
                    )
                } else {
                    ChannelOpener.openVideo(
                        fragmentManager = fragmentManager,
                        service = id,
                        link = url,
                        title = title,
                        autoPlay = autoPlay,
                        playQueue = playQueue,
                        lanvoTixTransmit = LanvoTixTransmitManager.helper.createTransmit("main")
                    )
                }
            }
            StreamingService.LinkType.CHANNEL -> {
                ChannelOpener.openChannel(
                    fragmentManager = fragmentManager,
                    service = id,
                    link = url,
                    title = title
                )
            }
            StreamingService.LinkType.PLAYLIST -> {
                ChannelOpener.openPlaylist(
                    fragmentManager = fragmentManager,
                    service = id,
                    link = url,
                    title = title
                )
            }
            else -> {
                // no-op
            }
        }
        // After this removal canHandle returns false for the same intent, so the link is not
        // opened a second time.
        intent.removeExtra("key_link_type")
    }

    override fun canHandle(intent: Intent): Boolean = intent.hasExtra("key_link_type")
}
