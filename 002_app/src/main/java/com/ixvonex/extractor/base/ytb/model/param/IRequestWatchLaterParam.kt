/*
 * Watch-later request parameters: the common fields plus the IVideoItem concerned.
 */
package com.ixvonex.extractor.base.ytb.model.param

import com.ixvonex.extractor.base.ytb.model.IVideoItem

interface IRequestWatchLaterParam : IRequestParam {
    var videoItem: IVideoItem
}
