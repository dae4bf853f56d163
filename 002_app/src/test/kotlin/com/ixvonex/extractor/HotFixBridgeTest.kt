/*
 * Exercises the extraction library through HotFixProxyServiceHelper, the way the app reaches it,
 * with StubServer as the site and own server. setUp registers HotFixProxyService and takes the
 * parser (258). The tests cover search, trending and playlists, the detail with its formats, and
 * stream urls that StubServer accepts only once their signature is deciphered. They also check the
 * keyword quoting in the search script's JavaScript, and a multipart POST built from a file path,
 * caught by an interceptor before it leaves.
 */
package com.ixvonex.extractor

import android.os.Looper
import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.analysis.ISignManager
import com.ixvonex.extractor.base.ytb.analysis.IVideoAnalyzer
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistParam
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import com.ixvonex.extractor.dex.ytb.parse.search3.SearchScriptRunner
import com.ixvonex.extractor.host.common.http.HotFixRequestImpl
import com.ixvonex.extractor.host.common.http.NetworkManagerHotfix
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.extractor.host.nongp.HotFixProxyService
import com.ixvonex.stubs.StubServer
import io.github.prototypez.appjoint.AppJoint
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The extraction bridge as the app reaches it: HotFixProxyServiceHelper, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class HotFixBridgeTest {

    /**
     * One parameter object serves all four request kinds; each test sets only the fields its
     * request reads and keeps the rest at en, US and blanks.
     */
    private class Param : IRequestSearchParam, IRequestDetailParam, IRequestTrendingParam, IRequestPlaylistParam {
        override var language = "en"
        override var country = "US"
        override var isRestrictedMode = false
        override var cookie = ""
        override var extra: Any? = null
        override var isMobilePage = false
        override var isRequestMore = false
        override var tabTag = "test"
        override var keyword = ""
        override var type = ""
        override var duration = ""
        override var uploaded = ""
        override var url = ""
        override var coverAnalyse = false
        override var trendingTabUrl = ""
        override var playlistUrl = ""
    }

    private lateinit var parser: IHotFixYtbParser

    @Before
    fun setUp() {
        StubServer.base()
        StubServer.reset()
        val app = RuntimeEnvironment.getApplication()
        // AppJoint must be created before the service is initialised and handed to the helper; the
        // helper calls below depend on that order.
        AppJoint.get().onCreate(app)
        // what the hot-fix module's set-up does once its resources are in place
        HotFixProxyService.getInstance().init(app)
        HotFixProxyServiceHelper.setHotFixProxyService(HotFixProxyService.getInstance())
        // Asks for service 263 once before the parser; the returned object is not kept here.
        HotFixProxyServiceHelper.getHotFixProxyService(263)
        // The cast fails at set-up if service 258 is not an IHotFixYtbParser.
        parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as IHotFixYtbParser
    }

    @Test
    fun searchReturnsTheMatchingVideos() {
        val items = parser.requestSearch(Param().apply { keyword = "pasta" }).data!!

        assertEquals(listOf("kLabPasta01"), items.filterIsInstance<IVideoItem>().map { it.id })
    }

    @Test
    fun detailHasItsFormatsAndTheAnalyzerGivesPlayableUrls() {
        // the sign function the start asked the own server for (263)
        val signManager = HotFixProxyServiceHelper.getHotFixProxyService(263) as ISignManager
        // Polls every 50 ms for up to ten seconds until the sign function is present; the assert
        // then fails with a contains error if it never arrived.
        val deadline = System.currentTimeMillis() + 10_000
        while (signManager.signFun.isNullOrEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue(signManager.signFun.contains("vidmate_sign_decode"))

        val watch = "https://www.youtube.com/watch?v=kLabPasta01"
        val detail = parser.requestVideoDetailInfo(Param().apply { url = watch; coverAnalyse = true }).data!!
        assertEquals("Pasta in ten minutes", detail.title)
        // The detail must carry five formats in total, counting video and audio lists together.
        assertEquals(5, detail.analyseInfo!!.videoList.size + detail.analyseInfo!!.audioList.size)

        val analyzer = HotFixProxyServiceHelper.getHotFixProxyService(265) as IVideoAnalyzer
        val info = analyzer.getVideoInfo(Param().apply { url = watch; coverAnalyse = true })!!
        val streams = info.videoList.map { it.url } + info.audioList.map { it.url }
        assertEquals(5, streams.size)
        // the site serves a stream only with its deciphered signature
        for (stream in streams) {
            // The stream's url is the assert message, so a failing stream is named. Each is a real
            // HTTP request to StubServer.
            assertEquals(stream, 200, (URL(stream).openConnection() as HttpURLConnection).responseCode)
        }
    }

    @Test
    fun theSearchScriptGetsTheKeywordAsOneString() {
        // the browser the "js" search strategy runs, with the app's getter
        val page = SearchScriptRunner(RuntimeEnvironment.getApplication(), HotFixManager.getter, null)
        // The keyword holds double quotes, to check that it reaches the script as one string and
        // not as broken-up code.
        page.startSearch("say \"hi\"", "", "", "", "all", "", false)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls up to ten seconds, idling the main looper each time, until the evaluated script
        // calls vid_mate_youtubesearchv2.
        while (shadowOf(page).lastEvaluatedJavascript?.contains("vid_mate_youtubesearchv2") != true && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val js = shadowOf(page).lastEvaluatedJavascript
        // The inner quotes must arrive escaped inside one JavaScript string literal as the first
        // argument.
        assertTrue(js, js.contains("""vid_mate_youtubesearchv2("say \"hi\"","""))
    }

    @Test
    fun trendingReturnsItsVideos() {
        val trending = parser.requestTrending(Param()).data!!

        assertTrue(trending.itemList.filterIsInstance<IVideoItem>().isNotEmpty())
    }

    @Test
    fun playlistReturnsItsVideos() {
        val playlist = parser.requestPlaylistInfo(Param().apply {
            playlistUrl = "https://www.youtube.com/playlist?list=PLkitchenLabWeeknight00000000000001"
        }).data!!

        assertEquals(listOf("kLabPasta01", "kLabKnife03", "kLabBread02"), playlist.videoList.map { it.id })
    }

    @Test
    fun aPostWithAFilePathUploadsTheFile() {
        val file = File.createTempFile("upload", ".txt").apply { writeText("the file's bytes") }
        // the request as it would leave the device
        var sent: Request? = null
        val http = NetworkManagerHotfix.getInstance()
        val client = http.mOkHttpClient
        // For this test only, the manager's client is swapped for one whose interceptor records
        // the request and answers 200 with an empty JSON object, so nothing goes to the network.
        http.mOkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, "{}")).build()
        }.build()
        // The finally restores the original client even when the request throws, so later tests in
        // the same process use the real client.
        try {
            HotFixRequestImpl().request(HotFixRequest("https://own-server.invalid/upload", HotFixRequestMethod.POST).apply {
                requestBody = HotFixRequest.HotFixRequestBody().apply {
                    filePath = file.path
                    fileKey = "file"
                    bodyParams = mapOf("name" to "notes")
                }
            })
        } finally {
            http.mOkHttpClient = client
        }

        assertEquals("POST", sent!!.method())
        val body = Buffer().also { sent!!.body()!!.writeTo(it) }.readUtf8()
        // The multipart body must hold a part named file with the file's text, and the name form
        // field's value, notes.
        assertTrue(body, "name=\"file\"" in body && "the file's bytes" in body && "notes" in body)
    }
}
