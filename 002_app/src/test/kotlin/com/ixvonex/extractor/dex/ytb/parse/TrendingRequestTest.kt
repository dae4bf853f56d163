/*
 * Checks TrendingParser through HotFixManager.handleResponse, with HotFixManager.httpRequest
 * replaced by an object that records the request and answers with a fixed browse page. The request
 * must be a POST to the /youtubei/v1/browse path. Its JSON body must name FEtrending as browseId
 * and carry the param's country as the client's gl. The answer's one shelf video must come back as
 * the single item, with id v1 and title First.
 */
package com.ixvonex.extractor.dex.ytb.parse

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.http.HotFixResponse
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.dex.ytb.parse.trending.TrendingParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrendingRequestTest {
    /**
     * A browse reply nested down to one expanded shelf holding one videoRenderer; the parser must
     * walk tabs, section list, item section and shelf to reach it.
     */
    private val page = """{"contents":{"twoColumnBrowseResultsRenderer":{"tabs":[{"tabRenderer":{"content":
        {"sectionListRenderer":{"contents":[{"itemSectionRenderer":{"contents":[{"shelfRenderer":{"content":
        {"expandedShelfContentsRenderer":{"items":[{"videoRenderer":{"videoId":"v1",
        "lengthText":{"simpleText":"3:15"},"title":{"runs":[{"text":"First"}]}}}]}}}}]}}]}}}}]}}}"""

    @Test
    fun trendingPostsTheBrowseBodyAndReadsTheShelfVideos() {
        var sent: HotFixRequest? = null
        // httpRequest is set on HotFixManager itself, so every request handleResponse makes in
        // this test goes to this object.
        HotFixManager.httpRequest = object : IHotFixHttpRequest {
            override fun request(request: HotFixRequest) = HotFixResponse().apply {
                sent = request
                isSuccessful = true
                code = 200
                response = page
            }
        }
        val response = HotFixManager.handleResponse(object : IRequestTrendingParam {
            override var trendingTabUrl = ""
            override var language = "en"
            override var country = "US"
            override var isRestrictedMode = false
            override var cookie = ""
            override var extra: Any? = null
            override var isMobilePage = false
            override var isRequestMore = false
            override var tabTag = "trending"
        }, TrendingParser())

        assertEquals(HotFixRequestMethod.POST, sent!!.requestMethod)
        // Only the path is compared, so the host the manager puts in front of it does not matter.
        assertEquals("/youtubei/v1/browse", java.net.URI(sent!!.url).path)
        val body = JSONObject(sent!!.requestBody!!.bodyJson!!)
        assertEquals("FEtrending", body.getString("browseId"))
        // US comes from the param's country field, so gl follows whatever country the caller
        // passes.
        assertEquals("US", body.getJSONObject("context").getJSONObject("client").getString("gl"))
        // single fails if the parser returns other items beside the one video.
        val item = response.data!!.itemList.single() as IVideoItem
        assertEquals("v1", item.id)
        assertEquals("First", item.title)
    }
}
