/*
 * Video-playlist request parameters: the common fields plus an
 * IPlaylistOptionItem.IServiceEndpoint value.
 */
package com.ixvonex.extractor.base.ytb.model.param

import com.ixvonex.extractor.base.ytb.model.IPlaylistOptionItem

interface IRequestVideoPlaylistParam : IRequestParam {
    var serviceEndpoint: IPlaylistOptionItem.IServiceEndpoint
}
