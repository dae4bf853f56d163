package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IHistoryOption

/**
 * Only feedbackToken belongs to IHistoryOption; type and trackingParams are local.
 */
class HistoryOption(var type: String, var trackingParams: String, override var feedbackToken: String) : IHistoryOption
