/*
 * Checks that UrlIdParser takes the v and list query values from a watch url, returns a bare id
 * unchanged, and gives an empty string for null.
 */
package com.ixvonex.extractor.dex.url

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlIdParserTest {
    @Test
    fun videoAndPlaylistIdsComeFromTheQueryOrStandBare() {
        assertEquals("abc123", UrlIdParser.getVideoId("https://www.youtube.com/watch?v=abc123&list=PL9"))
        assertEquals("PL9", UrlIdParser.getPlaylistId("https://www.youtube.com/watch?v=abc123&list=PL9"))
        assertEquals("bareId", UrlIdParser.getVideoId("bareId"))
        // Null yields an empty string, not null.
        assertEquals("", UrlIdParser.getVideoId(null))
    }
}
