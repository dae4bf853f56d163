/*
 * Collects the data for one video's detail: metadata, numeric counts, viewer state flags, the
 * parameter and URL strings for like, dislike, subscribe and watch-later actions, related items,
 * playability text and several further URL strings.
 */
package com.ixvonex.extractor.base.ytb.model

interface IVideoDetail {
    var id: String
    var isLive: Boolean
    var title: String
    var url: String
    var image: String
    var channelId: String
    var channelName: String
    var channelUrl: String
    var channelIcon: String
    var uploadDate: String
    var publishAt: String
    /**
     * Counts are Long, while shortViewCount keeps a text form of the view count.
     */
    var viewCount: Long
    var shortViewCount: String
    var likeCount: Long
    var dislikeCount: Long
    var isLiked: Boolean
    var isDisliked: Boolean
    var isSubscribed: Boolean
    var isWatchLater: Boolean
    var likeParams: String
    var dislikeParams: String
    var subscribeParam: String
    var unsubscribeParam: String
    var subscribeClickParams: String
    var unsubscribeClickParams: String
    var subscribeUrl: String
    var unsubscribeUrl: String
    var toggledLikeClickTrackingParams: String
    var toggledDislikeClickTrackingParams: String
    var watchLaterTrackingParams: String
    var watchLaterUrl: String
    var addToWatchLaterEndPoint: String
    var removeFromWatchLaterEndPoint: String
    var likeUrl: String
    var dislikeUrl: String
    var removeLikeUrl: String
    var removeDislikeUrl: String
    var setAwesomeUrl: String
    var removeLikeParams: String
    var removeDislikeParams: String
    var des: String
    var duration: Long
    var subscriberCount: String
    /**
     * Read-only, unlike most fields here, so an implementation may derive it.
     */
    val commentsText: String
    /**
     * A String here but an Int in the list item contract, so moving between them needs conversion.
     */
    val startSeconds: String
    var videoItemList: List<IBaseItem>
    var reason: String
    var playabilityStatus: String
    /**
     * The only nullable property, so callers must handle null before reading it.
     */
    var analyseInfo: IAnalyseInfo?
    var atrUrl: String
    var ptrackingUrl: String
    var qoeUrl: String
    var videoStatsPlaybackUrl: String
    var videoStatsWatchtimeUrl: String
    val isUpcoming: Boolean
}
