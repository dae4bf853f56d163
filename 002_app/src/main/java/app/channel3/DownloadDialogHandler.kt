/*
 * Turns an analysed video description into a StreamInfo and opens the download dialog for it.
 * report stops early when info is null or ChannelOpener.checkPermission fails. Otherwise it maps
 * audio, caption and video entries into stream objects, with video entries split by whether their
 * tag needs merging. It then picks a default video stream and shows the dialog fragment.
 */
package app.channel3

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import app.core2.AnalyseReporter
import navigation.ChannelOpener
import org.schabi.newpipe.download.DownloadDialog
import androidx.appcompat.app.AppCompatActivity
import org.schabi.newpipe.extractor.MediaFormat
import org.schabi.newpipe.extractor.stream.AudioStream
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.StreamType
import org.schabi.newpipe.extractor.stream.SubtitlesStream
import org.schabi.newpipe.extractor.stream.VideoStream
import app.download.DownloadHelper
import java.util.Locale

class DownloadDialogHandler : AnalyseReporter {

    override fun report(
        activity: AppCompatActivity,
        info: IAnalyseInfo?,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        val videoInfo = info ?: return
        if (!ChannelOpener.checkPermission(activity, 778)) {
            return
        }
        // The bitrate comes from the quality text with "kbps" removed, so "128kbps" becomes 128.
        // If the text is still not a number after that, toInt throws and no dialog is shown.
        val audioList = videoInfo.audioList.map {
            AudioStream(
                it.url,
                MediaFormat.getFromSuffix(it.iTag.format.lowercase(Locale.getDefault())),
                it.iTag.quality.replace(
                    "kbps",
                    ""
                ).toInt()
            )
        }
        // Every caption gets the VTT format, whatever its source.
        val subtitles = videoInfo.captionList.map {
            SubtitlesStream(MediaFormat.VTT, it.languageCode, it.url, true)
        }
        // Entries that need no merge become regular video streams (last argument false). Entries
        // that need a merge become the video-only streams below (true).
        val videoStreams = videoInfo.videoList.filter { !it.iTag.needMerge() }.map {
            VideoStream(
                it.url,
                MediaFormat.getFromSuffix(it.iTag.format.lowercase(Locale.getDefault())),
                it.iTag.quality,
                false
            )
        }
        val videoOnlyStreams = videoInfo.videoList.filter {
            it.iTag.needMerge()
        }.map {
            VideoStream(
                it.url,
                MediaFormat.getFromSuffix(it.iTag.format.lowercase(Locale.getDefault())),
                it.iTag.quality,
                true
            )
        }
        // Only the url, id, title and video type come from the analysis. The two numeric arguments
        // are passed as 0.
        val info = StreamInfo(
            0,
            videoInfo.url,
            videoInfo.url,
            StreamType.VIDEO_STREAM,
            videoInfo.id,
            videoInfo.title,
            0
        )
        info.thumbnailUrl = videoInfo.image
        info.audioStreams = audioList
        info.subtitles = subtitles
        info.videoStreams = videoStreams
        info.videoOnlyStreams = videoOnlyStreams

        // The transmit object's from value is set to its refer value before the object is handed
        // to the dialog.
        lanvoTixTransmit.setFrom(lanvoTixTransmit.getRefer())
        val fragment = DownloadDialog.newInstance(info, lanvoTixTransmit)
        // The candidates are drawn from both the regular and the video-only lists. The index
        // chosen next must refer to this same returned list, not to either input list.
        val availableVideoStreams = DownloadHelper.getDefaultStreams(
            activity,
            info.videoStreams,
            info.videoOnlyStreams,
            false
        )
        val defaultSelectedDownloadIndex = DownloadHelper.getDefaultStreamIndex(activity, availableVideoStreams)
        // A negative index from getDefaultStreamIndex falls back to 0, so -1 selects the first
        // stream.
        val selectedStreamIndex = if (defaultSelectedDownloadIndex >= 0) {
            defaultSelectedDownloadIndex
        } else {
            0
        }
        // The streams and the selection are set before show, so the dialog has them when it opens.
        fragment.setVideoStreams(availableVideoStreams)
        fragment.setAudioStreams(audioList)
        fragment.setSelectedVideoStream(selectedStreamIndex)
        fragment.setSubtitleStreams(subtitles)
        fragment.show(activity.getSupportFragmentManager(), "downloadDialog")
    }
}
