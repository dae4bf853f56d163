/*
 * Parses the suggestion endpoint's reply into a list of strings. It strips the ")]}'" prefix,
 * reads the body as a JSON array, and takes the first element of each array nested one level
 * inside the top-level arrays. Continuation is not supported: parseMoreResponse always returns an
 * error.
 */
package com.ixvonex.extractor.dex.ytb.parse.search2

import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import org.json.JSONArray

/**
 * 搜索建议解析器
 */
class SuggestionParser : BaseParser<IRequestSearchParam, List<String>>() {
    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<List<String>> {
        // Errors carry an empty list rather than null, together with the raw text.
        return HttpResponse(code, msg, emptyList(), response)
    }

    override fun parseResponse(
        requestParam: IRequestSearchParam,
        it: String
    ): IBaseResponse<List<String>> {
        var response: String = it
        if (it.startsWith(")]}'")) {
            // replace removes every occurrence of the prefix, not only the leading one.
            response = it.replace(")]}'", "")
        }
        val suggestionList = ArrayList<String>()
        try {
            val jsonResponse = JSONArray(response)
            if (jsonResponse.length() <= 0) {
                return createErrorResponse(-140000, "res is empty", it)
            }
            for (i in 0 until jsonResponse.length()) {
                // Top-level elements that are not arrays, or are empty arrays, are skipped.
                // Example: ["ab",[["abc",0],["abd",0]],{}] gives ["abc","abd"].
                val childJsons = jsonResponse.get(i)
                if (childJsons is JSONArray && childJsons.length() > 0) {
                    for (j in 0 until childJsons.length()) {
                        val childJson = childJsons.get(j)
                        if (childJson is JSONArray) {
                            // A first element that is not a String throws ClassCastException,
                            // which turns the whole reply into the -10010000 error.
                            suggestionList.add(childJson.get(0) as String)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return createErrorResponse(
                -10010000,
                "tag = ${requestParam.tabTag}, ${e.javaClass.simpleName}",
                it
            )
        }
        return ParseSuccess(suggestionList)
    }

    override fun parseMoreResponse(
        requestParam: IRequestSearchParam,
        response: String
    ): IBaseResponse<List<String>> {
        return createErrorResponse(-140100, "no more", "")
    }
}
