/*
 * Specialises the generic multi-analyser for video-detail requests: the Cursor2 strategy sets the
 * order, and this class decides when a result counts as failed, what to return when none succeeds,
 * and what to log. A result falls back when it lacks analyse info or that info reports failure.
 * Each result that falls back is merged with the first response that had data, which is kept in
 * cachedResponse for the instance's life. The fallback response and the success log read that
 * cache, so they only carry its data once shouldFallback has stored some.
 */
package com.ixvonex.extractor.dex.analysis

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IVideoDetail
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import com.ixvonex.extractor.dex.cursor.BaseMultiAnalyser
import com.ixvonex.extractor.dex.cursor.Cursor2
import com.ixvonex.extractor.dex.response.HttpResponse

class MultiAnalyser(strategy: Cursor2, val log: IHotFixLog) : BaseMultiAnalyser<IRequestDetailParam, IVideoDetail>(strategy) {

    /**
     * Set at most once, to the first response with data that reached a fallback check, and never
     * cleared.
     */
    private var cachedResponse: IBaseResponse<IVideoDetail>? = null

    // fill in responseNew from the first response that carried data
    private fun mergeCachedResponse(responseNew: IBaseResponse<IVideoDetail>) {
        // cache the first response that has data
        if (responseNew.data != null && cachedResponse == null) {
            cachedResponse = responseNew
        }

        if (cachedResponse != null) {
            if (responseNew.data == null) {
                // new response is empty, we copy info from cached one
                responseNew.data = cachedResponse!!.data
            } else if (!TextUtils.isEmpty(responseNew.data!!.id) && responseNew.data!!.videoItemList.isEmpty()) {
                // newly fetched data has an id but no video items, copy its analyse info to the old data
                val dataOld = cachedResponse!!.data!!
                // This mutates the cached data itself. If the first response had items but failed,
                // and a later one has an id, no items and new analyse info, the result is the old
                // items with the new info, and the cache now holds that info too.
                dataOld.analyseInfo = responseNew.data!!.analyseInfo
                responseNew.data = dataOld
            }
        }
    }

    override fun shouldFallback(item: IBaseResponse<IVideoDetail>): Boolean {
        var fallback = (item.data?.analyseInfo == null)
        // Reading isSuccessful may throw; the throw is swallowed and the item then counts as not
        // falling back.
        if (!fallback) {
            try {
                val isSuc = item.data!!.analyseInfo!!.isSuccessful
                if (!isSuc) {
                    fallback = true
                }
            } catch (ignored: Throwable) {
            }
        }
        // attempt to merge cached response
        if (fallback) {
            mergeCachedResponse(item)
        }
        return fallback
    }

    override fun createFallbackResponse(): IBaseResponse<IVideoDetail> {
        // Code -410000 carries the cached data, so callers may still get items even though no
        // analyser succeeded; data is null when nothing was cached.
        return HttpResponse(-410000, "no content", cachedResponse?.data, "")
    }

    override fun logSuccess(param: IRequestDetailParam, item: IBaseResponse<IVideoDetail>, by: String, time: String, seq: String) {
        var isLive = false
        // nav_status reports the cached response's status, not this item's, and stays UNKNOWN when
        // nothing was cached or that status is empty.
        var nav_status = "UNKNOWN"
        try {
            isLive = item.data?.isLive ?: false
            // the cached status is only read when the live flag could be read
            try {
                val status = cachedResponse?.data?.analyseInfo?.status
                if (status != null && !TextUtils.isEmpty(status)) {
                    nav_status = status
                }
            } catch (ignored: Throwable) {
            }
        } catch (ignored: Throwable) {
        }

        log.log("multi_analyse",
                "source" to param.url,
                "type" to "succ",
                "live" to if (isLive) "1" else "0",
                "by" to by,
                "time" to time,
                "nav_status" to nav_status,
                "seq" to seq,
                "code" to "${item.code}"
        )
    }

    override fun logFailure(param: IRequestDetailParam, item: IBaseResponse<IVideoDetail>, by: String, time: String, seq: String, code: String, message: String?) {
        var isLive = false
        try {
            isLive = item.data?.isLive ?: false
        } catch (ignored: Throwable) {
        }
        var status = "FAIL"
        try {
            // Here the status comes from the failing item itself: NULL when it has none, and FAIL
            // only when reading it throws.
            status = item.data?.analyseInfo?.status ?: "NULL"
        } catch (ignored: Throwable) {
        }

        // A null or empty message is logged as an empty string.
        log.log("multi_analyse",
                "source" to param.url,
                "type" to "fail",
                "live" to if (isLive) "1" else "0",
                "by" to by,
                "time" to time,
                "seq" to seq,
                "code" to code,
                "status" to status,
                "msg" to (if (TextUtils.isEmpty(message)) "" else message!!),
        )
    }

    override fun logBegin(param: IRequestDetailParam, by: String) {
        log.log("multi_analyse",
                "source" to param.url,
                "type" to "begin",
                "by" to by
        )
    }

}
