/*
 * Result of analysing one video: identity and metadata, manifest URLs, separate video, audio and
 * caption lists, and outcome fields such as the success flag, message, check type, status and sub
 * reason.
 */
package com.ixvonex.extractor.base.ytb.model

interface IAnalyseInfo {
    var url: String
    var id: String
    var title: String
    var author: String
    var dashManifestUrl: String
    var hlsManifestUrl: String
    var videoList: List<IVideoInfo>
    var audioList: List<IAudioInfo>
    var captionList: List<ICaption>
    var image: String
    var viewCount: String
    var publishAt: String
    var duration: String
    var isLive: Boolean
    var isSuccessful: Boolean
    var msg: String
    var checkType: String
    var status: String
    var subReason: String
}
