/*
 * History-handling request parameters: the common fields plus the IHistoryOption to act on.
 */
package com.ixvonex.extractor.base.ytb.model.param

import com.ixvonex.extractor.base.ytb.model.IHistoryOption

interface IRequestHandleHistoryParam : IRequestParam {
    var historyOption: IHistoryOption
}
