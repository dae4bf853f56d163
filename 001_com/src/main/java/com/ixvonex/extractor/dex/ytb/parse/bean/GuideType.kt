/*
 * Immutable pair of a URL and browse id, compared by value.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

data class GuideType(val url: String, val browseId: String)
