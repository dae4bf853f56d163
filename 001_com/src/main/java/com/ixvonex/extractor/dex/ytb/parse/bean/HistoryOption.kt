/*
 * Holds a history option's type, tracking params and feedback token, all mutable.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IHistoryOption

class HistoryOption(override var type: String, override var trackingParams: String, override var feedbackToken: String) : IHistoryOption
