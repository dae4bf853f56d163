package app.download

import android.content.Context
import org.schabi.newpipe.extractor.stream.VideoStream

/**
 * Picks the video streams the download dialog offers and the one it selects first.
 */
object DownloadHelper {

    /**
     * The complete and the video-only streams in one list, highest resolution first (lowest first
     * when ascending); a resolution that comes complete drops its video-only twin of the same format.
     */
    @JvmStatic
    fun getDefaultStreams(
        context: Context,
        videoStreams: List<VideoStream>?,
        videoOnlyStreams: List<VideoStream>?,
        ascending: Boolean
    ): List<VideoStream> {
        val complete = videoStreams.orEmpty()
        val videoOnly = videoOnlyStreams.orEmpty().filter { only ->
            complete.none { it.resolution == only.resolution && it.format == only.format }
        }
        val sorted = (complete + videoOnly).sortedBy { height(it) }
        return if (ascending) sorted else sorted.reversed()
    }

    /**
     * The first stream that needs no merging with an audio stream; -1 when every one does.
     */
    @JvmStatic
    fun getDefaultStreamIndex(context: Context, streams: List<VideoStream>): Int =
        streams.indexOfFirst { !it.isVideoOnly }

    private fun height(stream: VideoStream) = stream.resolution.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
}
