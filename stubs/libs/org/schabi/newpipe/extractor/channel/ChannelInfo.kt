/*
 * Stand-in for the NewPipe extractor's ChannelInfo (org.schabi.newpipe.extractor.channel), which no
 * registry serves: a channel's header and its first page of videos.
 */
package org.schabi.newpipe.extractor.channel

import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import java.io.Serializable

class ChannelInfo(
    val serviceId: Int,
    val id: String,
    val url: String,
    val originalUrl: String,
    val name: String,
    val listLinkHandler: ListLinkHandler
) : Serializable {
    var nextPage: Page? = null
    var avatarUrl: String? = null
    var bannerUrl: String? = null
    var subscriberCountStr: String? = null
    var feedUrl: String? = null
    var description: String? = null
    var relatedItems: List<StreamInfoItem> = emptyList()
}
