package com.ixvonex.extractor.dex.parse

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IVideoDetail
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import com.ixvonex.extractor.dex.cursor.Requester
import com.ixvonex.extractor.dex.url.YoutubeUrlNormalizer
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import com.ixvonex.extractor.dex.ytb.parse.detail.VideoDetailParser

class VideoDetailFetcher : Requester<IRequestDetailParam, IVideoDetail> {

    override fun request(param: IRequestDetailParam): IBaseResponse<IVideoDetail> {
        // 规范化 Url
        var url = YoutubeUrlNormalizer.normalizeYoutubeUrl(param.url, param.tabTag)
        if (!url.contains("&pbj=1&has_verified=1")) {
            url += "&pbj=1&has_verified=1"
        }
        param.url = url
        return HotFixManager.handleResponse(param, VideoDetailParser())
    }

}
