/*
 * Stand-in for the NewPipe extractor's PlaylistInfo (org.schabi.newpipe.extractor.playlist), which
 * no registry serves: a playlist's header and its first page of videos.
 */
package org.schabi.newpipe.extractor.playlist

import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import java.io.Serializable

class PlaylistInfo(val serviceId: Int, val listLinkHandler: ListLinkHandler, val name: String) : Serializable {
    val url: String get() = listLinkHandler.url
    var thumbnailUrl: String? = null
    var bannerUrl: String? = null
    var uploaderUrl: String? = null
    var uploaderName: String? = null
    var uploaderAvatarUrl: String? = null
    var subChannelUrl: String? = null
    var subChannelName: String? = null
    var subChannelAvatarUrl: String? = null
    var streamCountStr: String? = null
    var streamCount: Long = -1
    var nextPage: Page? = null
    var relatedItems: List<StreamInfoItem> = emptyList()
    val errors: MutableList<Throwable> = ArrayList()
}
