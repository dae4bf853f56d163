/*
 * Playlist request parameters: the common fields plus a playlistUrl string.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestPlaylistParam : IRequestParam {
    var playlistUrl: String
}
