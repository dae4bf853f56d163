/*
 * Stand-in for the NewPipe extractor's Page (org.schabi.newpipe.extractor), which no registry
 * serves: where the next page of a list is fetched from.
 */
package org.schabi.newpipe.extractor

import java.io.Serializable

class Page @JvmOverloads constructor(
    val url: String?,
    val id: String? = null,
    val ids: List<String>? = null,
    val cookies: Map<String, String>? = null
) : Serializable
