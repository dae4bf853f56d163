/*
 * The setters must supply the video, audio and subtitle streams before the view is created, and
 * newInstance's arguments supply the StreamInfo. onViewCreated builds Choice lists keyed by
 * radio-button id, the radio group refills the quality spinner from the checked list, and the
 * start button hands the chosen url and a file name to DownloadMissions. A background thread asks
 * the server for each choice's size and then rebuilds the spinner on the UI thread so the labels
 * include it.
 */
package org.schabi.newpipe.download

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import app.download.DownloadMissions
import app.media.M4aReader
import app.media.Mp4Reader
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.extractor.MediaFormat
import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.SubtitlesStream
import org.schabi.newpipe.extractor.stream.VideoStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * The download dialog: the video's streams by kind (video, audio, subtitles), each with its format,
 * quality and size, and the file name; its button downloads the chosen stream into the app's
 * download folder (DownloadMissions), a video-only one with its audio.
 */
class DownloadDialog : DialogFragment() {

    /** One choice of the list: its stream's address, format and quality, and its size once known. */
    class Choice(val url: String, val format: MediaFormat?, val quality: String) {
        /**
         * Stays -1 until the size request returns a length, and label omits the size while it is
         * negative.
         */
        var size = -1L
    }

    private var videoStreams: List<VideoStream> = emptyList()
    private var audioStreams: List<AudioStream> = emptyList()
    private var subtitleStreams: List<SubtitlesStream> = emptyList()
    /**
     * The spinner position to preselect when the video list is shown, ignored when it is outside
     * videoStreams' indices.
     */
    private var selectedVideoIndex = 0

    /**
     * Built once in onViewCreated from the stream lists as they stand then.
     */
    private lateinit var choices: Map<Int, List<Choice>>

    fun setVideoStreams(streams: List<VideoStream>) {
        videoStreams = streams
    }

    fun setAudioStreams(streams: List<AudioStream>) {
        audioStreams = streams
    }

    fun setSubtitleStreams(streams: List<SubtitlesStream>) {
        subtitleStreams = streams
    }

    fun setSelectedVideoStream(index: Int) {
        selectedVideoIndex = index
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.download_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // newInstance puts the info here. Without arguments requireArguments throws, and a value
        // of another type fails the cast.
        val info = requireArguments().getSerializable(KEY_INFO) as StreamInfo
        choices = mapOf(
            R.id.video_button to videoStreams.map { Choice(it.url, it.format, it.resolution) },
            R.id.audio_button to audioStreams.map { Choice(it.url, it.format, "${it.averageBitrate}kbps") },
            R.id.subtitle_button to subtitleStreams.map { Choice(it.url, it.format, it.languageCode) }
        )
        val name = view.requireViewById<EditText>(R.id.file_name)
        name.setText(info.name)
        val spinner = view.requireViewById<Spinner>(R.id.quality_spinner)
        val group = view.requireViewById<RadioGroup>(R.id.video_audio_group)
        // Each check swaps in a new adapter, which moves the selection back to the first item.
        // That is why the video list reselects the requested stream.
        group.setOnCheckedChangeListener { _, id ->
            spinner.adapter = ArrayAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, choices[id].orEmpty().map { label(it) })
            if (id == R.id.video_button && selectedVideoIndex in videoStreams.indices) spinner.setSelection(selectedVideoIndex)
        }
        // A button whose list is empty is disabled, so it cannot be checked by hand.
        choices.forEach { (id, list) -> view.requireViewById<View>(id).isEnabled = list.isNotEmpty() }
        // Checks the first button with streams, in the map's order of video, audio and subtitles.
        // With none it checks video, which leaves an empty spinner. The check fires the listener
        // above, which fills the spinner.
        group.check(choices.entries.firstOrNull { it.value.isNotEmpty() }?.key ?: R.id.video_button)
        view.requireViewById<Button>(R.id.download_start).setOnClickListener {
            // With no selected item, either position -1 or an empty list, the click does nothing.
            val choice = choices[group.checkedRadioButtonId]?.getOrNull(spinner.selectedItemPosition) ?: return@setOnClickListener
            val suffix = choice.format?.suffix ?: "mp4"
            // A blank name falls back to the video id, and slashes become underscores so the name
            // stays one path segment. For example, "a/b" with suffix mp4 becomes "a_b.mp4".
            val file = name.text.toString().ifBlank { info.id }.replace('/', '_') + "." + suffix
            // Spinner positions match videoStreams' indices only while the video button is
            // checked, hence the takeIf.
            val video = videoStreams.getOrNull(spinner.selectedItemPosition)?.takeIf { group.checkedRadioButtonId == R.id.video_button }
            // a video-only mp4 comes with the best m4a audio, the muxer joining the two; a DASH m4a
            // becomes a plain one
            val audio = audioStreams.filter { it.format == MediaFormat.M4A }.maxByOrNull { it.averageBitrate }
            when {
                // The cases are tried in order. A video-only MPEG-4 stream with an M4A audio
                // stream available goes to the mp4 muxer together with that audio's url.
                video?.isVideoOnly == true && video.format == MediaFormat.MPEG_4 && audio != null ->
                    DownloadMissions.start(view.context, choice.url, file, Mp4Reader(), audio.url)
                // An M4A audio choice goes through the m4a reader. Every other choice, including a
                // video with its own audio, downloads as it is.
                group.checkedRadioButtonId == R.id.audio_button && choice.format == MediaFormat.M4A ->
                    DownloadMissions.start(view.context, choice.url, file, M4aReader())
                else -> DownloadMissions.start(view.context, choice.url, file)
            }
            dismiss()
        }
        // the sizes, asked of the server, fill in as they come
        Thread {
            // Requests run one after another on this thread. A failure, or a server that gives no
            // length, leaves the size at -1.
            choices.values.flatten().forEach { choice ->
                choice.size = runCatching {
                    (URL(choice.url).openConnection() as HttpURLConnection).run {
                        // Only the headers are needed. contentLengthLong reads Content-Length, and
                        // disconnect runs whether or not that succeeds.
                        try { contentLengthLong } finally { disconnect() }
                    }
                }.getOrDefault(-1L)
            }
            view.post {
                // The user's position is kept across the adapter swap, which would otherwise move
                // the selection back to the first item.
                val position = spinner.selectedItemPosition
                spinner.adapter = ArrayAdapter(view.context, android.R.layout.simple_spinner_dropdown_item, choices[group.checkedRadioButtonId].orEmpty().map { label(it) })
                spinner.setSelection(position)
            }
        }.start()
    }

    private fun label(choice: Choice): String {
        // Gives, for example, "MP4 720p" before the size is known and "MP4 720p · " followed by
        // the short size afterwards. A choice without a format shows "?".
        val size = if (choice.size >= 0) " · " + Formatter.formatShortFileSize(context, choice.size) else ""
        return (choice.format?.suffix?.uppercase() ?: "?") + " " + choice.quality + size
    }

    companion object {
        private const val KEY_INFO = "info"
        /**
         * This is the same key ChannelOpener uses for a page's tracking parameters.
         */
        private const val KEY_TRANSMIT = "data_buried_point_params"

        @JvmStatic
        fun newInstance(info: StreamInfo, transmit: ILanvoTixTransmit): DownloadDialog =
            DownloadDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_INFO, info)
                    putSerializable(KEY_TRANSMIT, transmit)
                }
            }
    }
}
