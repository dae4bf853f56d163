/*
 * Turns the reply to an add-to-history request into a Boolean response for BaseParser. Each of the
 * three overrides ignores its arguments, including the error code and message, and returns one of
 * the nested response classes, all of which default to code 200, an empty msg and data true.
 */
package com.ixvonex.extractor.dex.ytb.parse.history.add.impl

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestAddToHistoryParam
import com.ixvonex.extractor.dex.ytb.parse.BaseParser

class AddHistoryParser : BaseParser<IRequestAddToHistoryParam, Boolean>() {

    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<Boolean> =
        AddHistoryDefaultResponse()

    override fun parseResponse(requestParam: IRequestAddToHistoryParam, response: String): IBaseResponse<Boolean> =
        AddHistoryParamResponse()

    override fun parseMoreResponse(
        requestParam: IRequestAddToHistoryParam,
        response: String
    ): IBaseResponse<Boolean> = AddHistoryBoundResponse()


    /**
     * The three response classes have identical fields and defaults, so the class alone shows
     * which override built a given response.
     */
    class AddHistoryDefaultResponse(
        override var code: Int = 200,
        override var msg: String? = "",
        override var data: Boolean? = true
    ) : IBaseResponse<Boolean>

    class AddHistoryParamResponse(
        override var code: Int = 200,
        override var msg: String? = "",
        override var data: Boolean? = true
    ) : IBaseResponse<Boolean>

    class AddHistoryBoundResponse(
        override var code: Int = 200,
        override var msg: String? = "",
        override var data: Boolean? = true
    ) : IBaseResponse<Boolean>

}
