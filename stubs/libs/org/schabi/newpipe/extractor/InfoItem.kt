/*
 * Stand-in for the NewPipe extractor's InfoItem (org.schabi.newpipe.extractor), which no registry
 * serves: only the kinds of item, which key the app's info cache.
 */
package org.schabi.newpipe.extractor

abstract class InfoItem {
    enum class InfoType { STREAM, PLAYLIST, CHANNEL, COMMENT }
}
