/*
 * Contract for a hot-fix component that maps a detail request parameter to analysed video info, or
 * to null.
 */
package com.ixvonex.extractor.base.ytb.analysis

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase
import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam

interface IVideoAnalyzer : IHotFixBase {

    fun getVideoInfo(param: IRequestDetailParam): IAnalyseInfo?
}
