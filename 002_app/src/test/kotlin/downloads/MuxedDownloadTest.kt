/*
 * Downloads a video-only 1080p format from a Trending row and checks that the written mp4 holds
 * the video together with its audio. After the dialog's quality labels all show the "·" separator,
 * the test selects the MP4 1080p entry, starts the download and waits for the file. readMp4 feeds
 * the file's bytes to ExoPlayer's Mp4Extractor, and each Track collects its format, sample bytes,
 * times, sizes and key-frame indices. The assertions compare those per track, and the Download tab
 * must then list the file as finished.
 */
package downloads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import app.download.DownloadMissions
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.PositionHolder
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.upstream.DataReader
import com.google.android.exoplayer2.util.ParsableByteArray
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.schabi.newpipe.download.DownloadDialog
import start.StartApp
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * Downloads (issue 17): a video-only format (the stand-in's 1080p, itag 137) downloads with its
 * audio (the m4a, itag 140), the two joined into one mp4 (app/media/Mp4Reader), which ExoPlayer's mp4
 * reader reads back; the Download tab lists it as finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class MuxedDownloadTest {

    @Test
    fun aVideoOnlyFormatDownloadsWithItsAudioIntoOneMp4() {
        val activity = StartApp.launch("")
        tap(activity.window.decorView, "Trending")
        var row = textView(activity.window.decorView, "Synthwave drive")
        // Climbs the parent chain until it reaches the row view with id m7, whose kj child is the
        // download icon.
        while (row.id != R.id.m7) row = row.parent as View
        row.requireViewById<View>(R.id.kj).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("downloadDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("downloadDialog") as DownloadDialog
        val spinner = dialog.requireView().requireViewById<Spinner>(R.id.quality_spinner)
        // A lambda so each call re-reads the adapter as the labels change; with no adapter it
        // yields an empty list.
        val labels = { (0 until (spinner.adapter?.count ?: 0)).map { spinner.adapter.getItem(it).toString() } }
        waitFor { labels().all { "·" in it } }
        spinner.setSelection(labels().indexOfFirst { it.startsWith("MP4 1080p") })
        dialog.requireView().requireViewById<View>(R.id.download_start).performClick()

        val file = File(DownloadMissions.dir(activity), "Synthwave drive.mp4")
        waitFor { file.exists() }
        // both streams in the file, each sample where its tables say, at its time, key frames marked
        val tracks = readMp4(file.readBytes())
        assertEquals(listOf("video/avc", "audio/mp4a-latm"), tracks.map { it.format?.sampleMimeType })
        // zip pairs the first track with itag 137 and the second with 140. Each track must hold
        // 214 samples, sample n at n × 1,000,000 µs, one second apart.
        tracks.zip(listOf("137", "140")).forEach { (track, itag) ->
            assertEquals((0 until 214).map { it * 1_000_000L }, track.times)
            // a video sample is a NAL unit, which the reader hands out behind a start code
            val bytes = track.data.toByteArray()
            var at = 0
            // Audio bytes are used as they are. For video, each sample's first 4 bytes are dropped
            // and at advances by the full size: sizes [10, 8] keep bytes 4..9 and 14..17.
            val payload = if (itag == "140") bytes else track.sizes.flatMap { size -> bytes.slice(at + 4 until at + size).also { at += size } }.toByteArray()
            val seed = "ntbSynth002$itag".toByteArray()
            // The expected payload repeats the seed's bytes cyclically: byte i equals seed[i %
            // seed.size].
            assertArrayEquals(ByteArray(payload.size) { seed[it % seed.size] }, payload)
        }
        // Video key frames fall on every fifth sample (0, 5, …, 210, 43 indices in all), while
        // every audio sample is a key frame.
        assertEquals((0 until 214 step 5).toList(), tracks[0].keys)
        assertEquals((0 until 214).toList(), tracks[1].keys)

        tap(activity.window.decorView, "Download")
        val texts = StartApp.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Synthwave drive.mp4"))
        assertTrue(texts.toString(), texts.any { it.startsWith("Finished") })
    }

    /** A track as ExoPlayer's extractor hands it out: its format, sample data, times and key frames. */
    private class Track : TrackOutput {
        /**
         * Stays null if the extractor never reports a format for this track.
         */
        var format: Format? = null
        /**
         * Sample bytes from all samples, concatenated in arrival order.
         */
        val data = ByteArrayOutputStream()
        val times = mutableListOf<Long>()
        /**
         * Indices into times of the samples flagged as key frames.
         */
        val keys = mutableListOf<Int>()
        val sizes = mutableListOf<Int>()

        override fun format(format: Format) {
            this.format = format
        }

        override fun sampleData(input: DataReader, length: Int, allowEndOfInput: Boolean, part: Int): Int {
            val bytes = ByteArray(length)
            // read may return fewer bytes than length, or a negative end-of-input result. Only a
            // positive count is stored, and the return value tells the extractor how much was
            // consumed.
            return input.read(bytes, 0, length).also { if (it > 0) data.write(bytes, 0, it) }
        }

        override fun sampleData(buffer: ParsableByteArray, length: Int, part: Int) {
            data.write(buffer.data, buffer.position, length)
            // Advances the buffer past the copied bytes, so the extractor sees them as consumed.
            buffer.skipBytes(length)
        }

        override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) {
            // The index is taken before the time is added, so it equals the new sample's position
            // in times.
            if (flags and C.BUFFER_FLAG_KEY_FRAME != 0) keys.add(times.size)
            times.add(timeUs)
            sizes.add(size)
        }
    }

    private fun readMp4(bytes: ByteArray): List<Track> {
        val tracks = mutableListOf<Track>()
        val extractor = Mp4Extractor()
        extractor.init(object : ExtractorOutput {
            // Every track the extractor declares gets a new Track, kept in declaration order. That
            // order is what tracks[0] and tracks[1] rely on.
            override fun track(id: Int, type: Int) = Track().also { tracks.add(it) }
            override fun endTracks() {}
            override fun seekMap(seekMap: SeekMap) {}
        })
        val seek = PositionHolder()
        var at = 0
        while (true) {
            var cursor = at
            // A fresh input starts at offset at, with a cursor of its own, and reports the whole
            // file's length. The lambda answers RESULT_END_OF_INPUT past the end, otherwise it
            // copies up to l bytes.
            val input = DefaultExtractorInput({ b, o, l ->
                if (cursor >= bytes.size) C.RESULT_END_OF_INPUT
                else minOf(l, bytes.size - cursor).also { bytes.copyInto(b, o, cursor, cursor + it); cursor += it }
            }, at.toLong(), bytes.size.toLong())
            var result = Extractor.RESULT_CONTINUE
            while (result == Extractor.RESULT_CONTINUE) result = extractor.read(input, seek)
            // Any other result is a seek: the extractor has put its wanted offset in seek, and the
            // outer loop rebuilds the input there.
            if (result == Extractor.RESULT_END_OF_INPUT) return tracks
            at = seek.position.toInt()
        }
    }

    /**
     * Polls for at most 20 seconds of real time, advancing the looper 50 ms per round. The final
     * assertTrue turns a timeout into a test failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun tap(root: View, text: String) {
        var tab: View = textView(root, text)
        // Climbs to the nearest ancestor that has a click listener and clicks it.
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        StartApp.settle()
    }

    /**
     * Matches the first shown TextView whose text is exactly equal. first throws
     * NoSuchElementException if there is none.
     */
    private fun textView(root: View, text: String): View = allViews(root).first { it is TextView && it.text.toString() == text && it.isShown }

    /**
     * A lazy pre-order walk, so first stops as soon as it finds a match.
     */
    private fun allViews(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { allViews(g.getChildAt(it)) } } ?: emptySequence())
}
