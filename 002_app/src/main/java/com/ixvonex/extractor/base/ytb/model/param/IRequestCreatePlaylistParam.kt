/*
 * Request params to create a playlist from a video: url, title, tracking params.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestCreatePlaylistParam : IRequestParam {
    var videoUrl: String
    var title: String
    var trackingParams: String
}
