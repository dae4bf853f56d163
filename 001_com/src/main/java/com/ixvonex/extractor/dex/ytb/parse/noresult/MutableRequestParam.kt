/*
 * Copies an IRequestParam into settable properties, read once at construction, so later changes to
 * the wrapped object are not seen.
 */
package com.ixvonex.extractor.dex.ytb.parse.noresult

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

class MutableRequestParam(
    private val wrapped: IRequestParam
) : IRequestParam {
    /**
     * Starts false whatever the wrapped value is.
     */
    override var isRequestMore: Boolean = false
    override var isMobilePage: Boolean = wrapped.isMobilePage
    override var isRestrictedMode: Boolean = wrapped.isRestrictedMode
    override var language: String = wrapped.language
    override var country: String = wrapped.country
    /**
     * Starts at "homePage" instead of the wrapped tab tag.
     */
    override var tabTag: String = "homePage"
    override var cookie: String = wrapped.cookie
    override var extra: Any? = wrapped.extra
}
