package com.ixvonex.extractor.dex.url

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UrlIdParserTest {
    @Test
    fun videoAndPlaylistIdsComeFromTheQueryOrStandBare() {
        assertEquals("abc123", getVideoId("https://www.youtube.com/watch?v=abc123&list=PL9"))
        assertEquals("PL9", getPlaylistId("https://www.youtube.com/watch?v=abc123&list=PL9"))
        assertEquals("bareId", getVideoId("bareId"))
        assertEquals("", getVideoId(null))
    }
}
