/*
 * Adapts the multi-analyser to IVideoAnalyzer. Each call builds a sequence config from the hot-fix
 * config, registers the native fetcher and the JS analyser under the keys that config names, and
 * runs them against the request. getVideoInfo keeps only the analyse info of the response that
 * comes back.
 */
package com.ixvonex.extractor.dex.analysis

import com.ixvonex.extractor.base.ytb.analysis.IVideoAnalyzer
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IVideoDetail
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam
import com.ixvonex.extractor.dex.browser.JsAnalyser
import com.ixvonex.extractor.dex.parse.VideoDetailFetcher

class CompositeVideoAnalyzer(private val log: IHotFixLog, private val getter: IHotFixGetter, private val request: IHotFixHttpRequest) : IVideoAnalyzer {

    fun analyse(param: IRequestDetailParam): IBaseResponse<IVideoDetail> {
        // Built on every call, so the response cached inside MultiAnalyser never lasts beyond one
        // request.
        val analyser = MultiAnalyser(AnalyseSequenceConfig(getter), log)
        // register the analysers under their sequence keys
        analyser.register("native" to VideoDetailFetcher())
        analyser.register("js" to JsAnalyser(analyser.log, getter, request))
        // run the analysers and return the result
        return analyser.execute(param)
    }

    override fun getVideoInfo(param: IRequestDetailParam): IAnalyseInfo? {
        // Null when the final response has no data, as with a fallback response when nothing had
        // been cached.
        return analyse(param).data?.analyseInfo
    }

}
