/*
 * Playlist-like request parameters: the common fields plus the IPlaylistInfo concerned.
 */
package com.ixvonex.extractor.base.ytb.model.param

import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo

interface IRequestPlaylistLikeParam : IRequestParam {
    var playlist: IPlaylistInfo
}
