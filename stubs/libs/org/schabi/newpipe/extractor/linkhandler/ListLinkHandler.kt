/*
 * Stand-in for the NewPipe extractor's ListLinkHandler (org.schabi.newpipe.extractor.linkhandler),
 * which no registry serves: a list's urls, id and filters.
 */
package org.schabi.newpipe.extractor.linkhandler

import java.io.Serializable

class ListLinkHandler(
    val originalUrl: String,
    val url: String,
    val id: String,
    val contentFilters: List<String>,
    val sortFilter: String
) : Serializable
