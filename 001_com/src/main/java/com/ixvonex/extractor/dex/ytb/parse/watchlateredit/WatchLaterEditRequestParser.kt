/*
 * Builds the POST that toggles a video in Watch Later and sends it to the inherited
 * editPlaylistUrl. If the item is already saved, the isWatchLater flag selects the removal
 * tracking params and endpoint; otherwise it selects the add ones. WatchLaterResponseParser
 * refreshes these fields after each successful toggle.
 */
package com.ixvonex.extractor.dex.ytb.parse.watchlateredit

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class WatchLaterEditRequestParser : BaseRequestBuilder<IRequestWatchLaterParam>(),
    RequestBuilder<IRequestWatchLaterParam> {

    override fun fillParams(requestParam: IRequestWatchLaterParam) {
        payload["graftUrl"] = "https://www.youtube.com/"
        payload["clickTrackingParams"] = if (requestParam.videoItem.isWatchLater) {
            requestParam.videoItem.removeWatchLaterTrackingParams
        } else {
            requestParam.videoItem.watchLaterTrackingParams
        }
        // Both choices test the same flag, so the tracking params and the endpoint always come
        // from the same action. The chosen endpoint replaces the inherited rootParam outright.
        rootParam = (
            if (requestParam.videoItem.isWatchLater) {
                requestParam.videoItem.removeWatchLaterEndPoint
            } else {
                requestParam.videoItem.watchLaterEndPoint
            }
        )
    }

    override fun createRequest(requestParam: IRequestWatchLaterParam): HotFixRequest {
        return HotFixRequest(
            url = editPlaylistUrl,
            requestMethod = HotFixRequestMethod.POST
        )
    }
}
