/*
 * Video item that carries its own history option.
 */
package com.ixvonex.extractor.base.ytb.model

interface IHistoryVideoItem : IVideoItem {
    var historyOption: IHistoryOption
}
