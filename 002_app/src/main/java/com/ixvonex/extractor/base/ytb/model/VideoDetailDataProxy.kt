/*
 * Takes a snapshot of an IVideoDetail as a Serializable object. The constructor reads each
 * property of the passed object once and stores the value in a mutable field of its own. The
 * fields cover the video's metadata, its like, dislike, watch-later and subscription state with
 * the matching request URLs and params, and the channel, live, comments, related items and start
 * position.
 */
package com.ixvonex.extractor.base.ytb.model

import java.io.Serializable

/**
 * videoInfo is a plain constructor parameter used only in the initializers, so it is not kept as a
 * field and is not serialized; only the values read from it are.
 */
class VideoDetailDataProxy(videoInfo: IVideoDetail) : Serializable {
    /**
     * Each field is read once at construction, so later changes to the source do not show here,
     * and assigning a field here does not touch the source.
     */
    var id: String = videoInfo.id
    var url: String = videoInfo.url
    var image: String = videoInfo.image
    var title: String = videoInfo.title
    var duration: Long = videoInfo.duration
    var shortViewCount: String = videoInfo.shortViewCount
    var viewCount: Long = videoInfo.viewCount
    var publishAt: String = videoInfo.publishAt
    var des: String = videoInfo.des
    var qoeUrl: String = videoInfo.qoeUrl
    var videoStatsPlaybackUrl: String = videoInfo.videoStatsPlaybackUrl
    var videoStatsWatchtimeUrl: String = videoInfo.videoStatsWatchtimeUrl
    var atrUrl: String = videoInfo.atrUrl
    var setAwesomeUrl: String = videoInfo.setAwesomeUrl
    var ptrackingUrl: String = videoInfo.ptrackingUrl
    var playabilityStatus: String = videoInfo.playabilityStatus
    var reason: String = videoInfo.reason

    var isLiked: Boolean = videoInfo.isLiked
    var likeCount: Long = videoInfo.likeCount
    var likeUrl: String = videoInfo.likeUrl
    var likeParams: String = videoInfo.likeParams
    var removeLikeUrl: String = videoInfo.removeLikeUrl
    var removeLikeParams: String = videoInfo.removeLikeParams
    var toggledLikeClickTrackingParams: String = videoInfo.toggledLikeClickTrackingParams

    var isDisliked: Boolean = videoInfo.isDisliked
    var dislikeCount: Long = videoInfo.dislikeCount
    var dislikeUrl: String = videoInfo.dislikeUrl
    var dislikeParams: String = videoInfo.dislikeParams
    var removeDislikeUrl: String = videoInfo.removeDislikeUrl
    var removeDislikeParams: String = videoInfo.removeDislikeParams
    var toggledDislikeClickTrackingParams: String = videoInfo.toggledDislikeClickTrackingParams

    var isWatchLater: Boolean = videoInfo.isWatchLater
    var watchLaterUrl: String = videoInfo.watchLaterUrl
    var watchLaterTrackingParams: String = videoInfo.watchLaterTrackingParams
    var addToWatchLaterEndPoint: String = videoInfo.addToWatchLaterEndPoint
    var removeFromWatchLaterEndPoint: String = videoInfo.removeFromWatchLaterEndPoint

    var channelId: String = videoInfo.channelId
    var channelUrl: String = videoInfo.channelUrl
    var channelIcon: String = videoInfo.channelIcon
    var channelName: String = videoInfo.channelName
    var uploadDate: String = videoInfo.uploadDate

    var subscriberCount: String = videoInfo.subscriberCount
    var isSubscribed: Boolean = videoInfo.isSubscribed
    var subscribeUrl: String = videoInfo.subscribeUrl
    var subscribeParam: String = videoInfo.subscribeParam
    var subscribeClickParams: String = videoInfo.subscribeClickParams
    var unsubscribeUrl: String = videoInfo.unsubscribeUrl
    var unsubscribeParam: String = videoInfo.unsubscribeParam
    var unsubscribeClickParams: String = videoInfo.unsubscribeClickParams

    var isLive: Boolean = videoInfo.isLive

    /**
     * commentsText and videoItemList are the only nullable fields, so a null from the source is
     * kept as null.
     */
    var commentsText: String? = videoInfo.commentsText

    /**
     * Java serialization of the proxy fails unless this list and every IBaseItem in it are
     * serializable.
     */
    var videoItemList: List<IBaseItem>? = videoInfo.videoItemList

    /**
     * The start position is a String as the source gives it, so any numeric use needs parsing
     * first.
     */
    var startSeconds: String = videoInfo.startSeconds
}
