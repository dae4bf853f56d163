/*
 * Runs the native search path. It rewrites the search type and wraps the request in a copy that
 * carries that type. It then hands the copy, together with itself, to
 * HotFixManager.handleResponse. As a ParserBase it provides SearchRequest to build the request and
 * SearchResultParser to read the result, through its create methods.
 */
package com.ixvonex.extractor.dex.ytb.parse.search

import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.dex.cursor.Requester
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager
import com.ixvonex.extractor.dex.ytb.parse.ParserBase
import com.ixvonex.extractor.dex.ytb.parse.RequestBuilder
import com.ixvonex.extractor.dex.ytb.parse.ResponseParser
import com.ixvonex.extractor.dex.ytb.parse.search2.SearchRequest
import com.ixvonex.extractor.dex.ytb.parse.search2.SearchResultParser

class NativeSearchStrategy : ParserBase<IRequestSearchParam, List<IBaseItem>>(),
    Requester<IRequestSearchParam, List<IBaseItem>> {

    override fun request(param: IRequestSearchParam): IBaseResponse<List<IBaseItem>> {
        // Keeps only the part after the first colon when there is one: "x:y" becomes "y", "x:y:z"
        // also becomes "y", while "y" and "" stay unchanged because their split has one element.
        val split = param.type.split(":")
        var type = param.type
        if (split.size > 1) {
            type = split[1]
        }
        // The original param is not modified; only the copy carries the new type.
        return HotFixManager.handleResponse(NativeSearchParam(param, type), this)
    }

    override fun getResponseParser(): ResponseParser<IRequestSearchParam, List<IBaseItem>> {
        TODO("not implemented")
    }

    override fun getRequestBuilder(): RequestBuilder<IRequestSearchParam> {
        TODO("not implemented")
    }

    override fun createResponseParser(): ResponseParser<IRequestSearchParam, List<IBaseItem>> {
        return SearchResultParser()
    }

    override fun createRequestBuilder(): RequestBuilder<IRequestSearchParam> {
        return SearchRequest()
    }

    /**
     * Reads every property of obj once at construction, replacing only type. Later changes to obj
     * are not seen, and extra refers to the same object as obj's.
     */
    class NativeSearchParam(obj: IRequestSearchParam, type1: String) : IRequestSearchParam {
        override var keyword: String = obj.keyword
        override var type: String = type1
        override var duration: String = obj.duration
        override var uploaded: String = obj.uploaded
        override var isRequestMore: Boolean = obj.isRequestMore
        override var isMobilePage: Boolean = obj.isMobilePage
        override var isRestrictedMode: Boolean = obj.isRestrictedMode
        override var language: String = obj.language
        override var country: String = obj.country
        override var tabTag: String = obj.tabTag
        override var cookie: String = obj.cookie
        override var extra: Any? = obj.extra
    }

}
