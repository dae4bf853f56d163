/*
 * Request params to add a video to history: its url and playback stats url.
 */
package com.ixvonex.extractor.base.ytb.model.param

interface IRequestAddToHistoryParam : IRequestParam {
    var url: String
    var videoStatsPlaybackUrl: String
}
