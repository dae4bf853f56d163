/*
 * Trending request parameters: the common fields plus a trendingTabUrl string.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestTrendingParam : IRequestParam {
    var trendingTabUrl: String
}
