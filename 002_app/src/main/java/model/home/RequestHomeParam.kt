/*
 * Plain mutable holder for home-feed request options, which start as false, empty strings or null
 * and are passed on as an IRequestHomeParam.
 */
package model.home

import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam

class RequestHomeParam : IRequestHomeParam {
    override var isRequestMore: Boolean = false
    override var isMobilePage: Boolean = false
    override var isRestrictedMode: Boolean = false
    override var language: String = ""
    override var country: String = ""
    override var tabTag: String = ""
    override var cookie: String = ""
    override var extra: Any? = null
}
