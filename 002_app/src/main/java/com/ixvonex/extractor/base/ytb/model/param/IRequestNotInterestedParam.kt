/*
 * Not-interested request parameters: the common fields plus the IVideoItemOption concerned.
 */
package com.ixvonex.extractor.base.ytb.model.param

import com.ixvonex.extractor.base.ytb.model.IVideoItemOption

interface IRequestNotInterestedParam : IRequestParam {
    var option: IVideoItemOption
}
