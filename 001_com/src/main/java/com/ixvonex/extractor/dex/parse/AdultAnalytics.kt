package com.ixvonex.extractor.dex.parse

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager

object AdultAnalytics {

    private var startTime = System.currentTimeMillis()

    @Synchronized
    fun logBegin(requestParam: IRequestParam) {
        startTime = System.currentTimeMillis()
        HotFixManager.log.log("adult_analyse", *arrayOf(
                Pair("type", "begin"),
                Pair("login", if (HotFixManager.isLoggedIn()) "1" else "0"),
                Pair("restricted", if (requestParam.isRestrictedMode) "1" else "0")
        ))
    }

    @Synchronized
    fun logFailure(requestParam: IRequestParam, status: String?, msg: String?) {
        HotFixManager.log.log("adult_analyse", *arrayOf(
                Pair("type", "fail"),
                Pair("time", (System.currentTimeMillis() - startTime).toString()),
                Pair("login", if (HotFixManager.isLoggedIn()) "1" else "0"),
                Pair("msg", msg ?: ""),
                Pair("status", status ?: ""),
                Pair("restricted", if (requestParam.isRestrictedMode) "1" else "0")
        ))
    }

    @Synchronized
    fun logSuccess(requestParam: IRequestParam) {
        HotFixManager.log.log("adult_analyse", *arrayOf(
                Pair("type", "succ"),
                Pair("time", (System.currentTimeMillis() - startTime).toString()),
                Pair("login", if (HotFixManager.isLoggedIn()) "1" else "0"),
                Pair("restricted", if (requestParam.isRestrictedMode) "1" else "0")
        ))
    }

}
