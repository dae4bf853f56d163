/*
 * Builds the account-menu request: always a POST to the inherited accountInfoUrl, with a graft URL
 * and a fixed light theme in the body. requestParam is never read, so every call yields the same
 * request. HomeStep parses the response.
 */
package com.ixvonex.extractor.dex.ytb.parse.account.home

import com.ixvonex.extractor.base.http.HotFixRequest
import com.ixvonex.extractor.base.http.HotFixRequestMethod
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam
import com.ixvonex.extractor.dex.ytb.parse.BaseRequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder

class HomeRequest : BaseRequestBuilder<IRequestHomeParam>(), RequestBuilder<IRequestHomeParam> {
    override fun createRequest(requestParam: IRequestHomeParam): HotFixRequest {
        return HotFixRequest(accountInfoUrl, HotFixRequestMethod.POST)
    }

    override fun fillParams(requestParam: IRequestHomeParam) {
        payload.put("graftUrl", "https://www.youtube.com/")
        rootMap.put("deviceTheme", "DEVICE_THEME_SELECTED")
        rootMap.put("userInterfaceTheme", "USER_INTERFACE_THEME_LIGHT")
    }
}
