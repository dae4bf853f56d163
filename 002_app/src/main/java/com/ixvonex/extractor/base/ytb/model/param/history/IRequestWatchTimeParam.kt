/*
 * Watch-time parameters: the stats URL plus startSeconds and endSeconds, both held as strings.
 */
package com.ixvonex.extractor.base.ytb.model.param.history

import com.ixvonex.extractor.base.ytb.model.param.IRequestParam

interface IRequestWatchTimeParam : IRequestParam {
    var videoStatsWatchTimeUrl: String
    var startSeconds: String
    var endSeconds: String
}
