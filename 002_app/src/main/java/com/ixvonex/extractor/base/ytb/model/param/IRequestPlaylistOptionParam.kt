/*
 * Playlist-option request parameters: the common fields plus a videoUrl string.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestPlaylistOptionParam : IRequestParam {
    var videoUrl: String
}
