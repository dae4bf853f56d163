/*
 * Detail request parameters: the shared IRequestParam fields plus a url and a coverAnalyse flag.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestDetailParam : IRequestParam {
    var url: String
    var coverAnalyse: Boolean
}
