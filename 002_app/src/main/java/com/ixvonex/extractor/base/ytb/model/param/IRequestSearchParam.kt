/*
 * Search request parameters: the keyword plus type, duration and uploaded values, each a string.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestSearchParam : IRequestParam {
    var keyword: String
    var type: String
    var duration: String
    var uploaded: String
}
