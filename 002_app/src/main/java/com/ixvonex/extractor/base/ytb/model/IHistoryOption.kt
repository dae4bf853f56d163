/*
 * Serializable history action with a type, feedback token and tracking params.
 */
package com.ixvonex.extractor.base.ytb.model

import java.io.Serializable

interface IHistoryOption : Serializable {
    var type: String
    var feedbackToken: String
    var trackingParams: String
}
