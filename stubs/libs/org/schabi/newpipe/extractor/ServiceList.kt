/*
 * Stand-in for the NewPipe extractor's ServiceList (org.schabi.newpipe.extractor): the one service
 * this app uses, YouTube, with id 0.
 */
package org.schabi.newpipe.extractor

object ServiceList {
    @JvmField
    val YouTube = StreamingService(0)
}
