/*
 * Stand-in for the NewPipe extractor's StreamType (org.schabi.newpipe.extractor.stream), which no
 * registry serves.
 */
package org.schabi.newpipe.extractor.stream

enum class StreamType { NONE, VIDEO_STREAM, AUDIO_STREAM, LIVE_STREAM, AUDIO_LIVE_STREAM, POST_LIVE_STREAM }
