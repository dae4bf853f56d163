/*
 * Stand-in for the NewPipe extractor's StreamingService (org.schabi.newpipe.extractor), which no
 * registry serves: a service's id and the kinds of link it tells apart.
 */
package org.schabi.newpipe.extractor

open class StreamingService(val serviceId: Int) {
    enum class LinkType { NONE, STREAM, CHANNEL, PLAYLIST }
}
