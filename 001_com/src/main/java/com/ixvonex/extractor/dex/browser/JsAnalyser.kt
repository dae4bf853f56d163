/*
 * Turns a page address into a video detail by loading it in a VideoBrowser on the main thread and
 * blocking the calling thread until the latch is counted down or 15 seconds pass. The browser gets
 * this task as its callback, and request then reads the collected text through getResult, getError
 * and getErrorDetail. A non-empty result that AnalyseInfoImpl can parse becomes a VideoDetail with
 * code 200; anything else gives code -40000.
 */
package com.ixvonex.extractor.dex.browser

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IVideoDetail
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import com.ixvonex.extractor.dex.model.AnalyseInfoImpl
import com.ixvonex.extractor.dex.response.ApiResponse
import com.ixvonex.extractor.dex.url.AppContext
import com.ixvonex.extractor.dex.url.YoutubeUrlNormalizer
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoDetail
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * video detail by js browser
 */
class JsAnalyser(
    log: IHotFixLog,
    getter: IHotFixGetter,
    request: IHotFixHttpRequest
) : AbstractUrlTask<IRequestDetailParam, IVideoDetail>(log, getter, request) {
    override fun request(param: IRequestDetailParam): IBaseResponse<IVideoDetail> {
        url = YoutubeUrlNormalizer.ensureScheme(param.url, param.tabTag)
        // A fresh latch with a count of one for each call, so one countDown releases this request
        // only.
        latch = CountDownLatch(1)
        // The browser is created and started on the main thread, while this method keeps running
        // on the caller's thread and waits below.
        GlobalScope.launch(Dispatchers.Main) {
            videoBrowser =
                VideoBrowser(
                    AppContext.getContext(),
                    getter,
                    this@JsAnalyser
                )
            videoBrowser.start(url)
        }
        if (Thread.currentThread().isInterrupted) {
            // Without clearing a pending interrupt, await would throw InterruptedException at once
            // instead of waiting.
            Thread.interrupted()  //clears flag
        }
        // The timeout result is ignored, so after 15 seconds the code still reads whatever result
        // has arrived.
        latch!!.await(15, TimeUnit.SECONDS)
        // A null or empty result skips parsing and ends in the error response.
        getResult()?.takeIf { it.isNotEmpty() }?.let {
            val info = AnalyseInfoImpl.parse(it, getter)
            if (info != null) {
                val detail = VideoDetail().apply {
                    analyseInfo = info
                    id = info.id
                    // Removes that exact text wherever it appears in the parsed url.
                    url = info.url.replace("&pbj=1&has_verified=1", "")
                    image = info.image
                    title = info.title
                    channelName = info.author
                    publishAt = info.publishAt
                }
                return ApiResponse(200, "true", detail)
            }
        }
        return ApiResponse(-40000, "${getError()}:${getErrorDetail()}", null)
    }
}
