/*
 * Request params for a comment list: the page url and an optional sort type.
 */
package com.ixvonex.extractor.base.ytb.model.param

import com.ixvonex.extractor.base.ytb.model.IComments

interface IRequestCommentListParam : IRequestParam {
    var url: String
    var sortType: IComments.ISortType?
}
