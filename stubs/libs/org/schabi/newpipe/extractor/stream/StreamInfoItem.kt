/*
 * Stand-in for the NewPipe extractor's StreamInfoItem (org.schabi.newpipe.extractor.stream), which
 * no registry serves: one video of a list, with the text fields this app's site parser gives.
 */
package org.schabi.newpipe.extractor.stream

import java.io.Serializable

class StreamInfoItem(val serviceId: Int, val url: String, val name: String, val streamType: StreamType) : Serializable {
    var thumbnailUrl: String? = null
    var uploaderName: String? = null
    var uploaderUrl: String? = null
    var textualUploadDate: String? = null
    var viewCountStr: String? = null
    var durationStr: String? = null
}
