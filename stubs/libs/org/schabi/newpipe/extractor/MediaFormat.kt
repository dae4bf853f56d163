/*
 * Stand-in for the NewPipe extractor's MediaFormat (org.schabi.newpipe.extractor), which no registry
 * serves: the container formats a stream comes in, by file suffix.
 */
package org.schabi.newpipe.extractor

enum class MediaFormat(val suffix: String, val mimeType: String) {
    MPEG_4("mp4", "video/mp4"),
    v3GPP("3gp", "video/3gpp"),
    WEBM("webm", "video/webm"),
    M4A("m4a", "audio/mp4"),
    WEBMA("webm", "audio/webm"),
    MP3("mp3", "audio/mpeg"),
    OPUS("opus", "audio/opus"),
    VTT("vtt", "text/vtt"),
    TTML("ttml", "application/ttml+xml"),
    SRT("srt", "text/srt");

    companion object {
        /** The first format with this suffix; null when none has it. */
        @JvmStatic
        fun getFromSuffix(suffix: String): MediaFormat? = values().firstOrNull { it.suffix == suffix }
    }
}
