/*
 * Plain mutable holder for one parsed video: every field starts as an empty string, zero, false,
 * an empty list or null, so a parser sets only what the response contains and readers test for
 * those defaults rather than for missing fields.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean

import com.ixvonex.extractor.base.ytb.model.IAnalyseInfo
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo
import com.ixvonex.extractor.base.ytb.model.IVideoDetail

/**
 * A video page: its details, the recommended items and, when analysed, its streams.
 */
class VideoDetail : IVideoDetail {
    override var id: String = ""
    override var isLive: Boolean = false
    override var title: String = ""
    override var url: String = ""
    override var image: String = ""
    override var channelId: String = ""
    override var channelName: String = ""
    override var channelUrl: String = ""
    override var channelIcon: String = ""
    override var uploadDate: String = ""
    override var publishAt: String = ""
    /**
     * Counts default to 0, so a count the response lacked and a real zero cannot be told apart.
     */
    override var viewCount: Long = 0L
    /**
     * Kept as text beside the numeric viewCount; the two are set separately and nothing here keeps
     * them in step.
     */
    override var shortViewCount: String = ""
    override var likeCount: Long = 0L
    override var dislikeCount: Long = 0L
    override var isLiked: Boolean = false
    override var isDisliked: Boolean = false
    override var isSubscribed: Boolean = false
    override var isWatchLater: Boolean = false
    override var likeParams: String = ""
    override var dislikeParams: String = ""
    override var subscribeParam: String = ""
    override var unsubscribeParam: String = ""
    override var subscribeClickParams: String = ""
    override var unsubscribeClickParams: String = ""
    override var subscribeUrl: String = ""
    override var unsubscribeUrl: String = ""
    override var toggledLikeClickTrackingParams: String = ""
    override var toggledDislikeClickTrackingParams: String = ""
    override var watchLaterTrackingParams: String = ""
    override var watchLaterUrl: String = ""
    override var addToWatchLaterEndPoint: String = ""
    override var removeFromWatchLaterEndPoint: String = ""
    override var likeUrl: String = ""
    override var dislikeUrl: String = ""
    override var removeLikeUrl: String = ""
    override var removeDislikeUrl: String = ""
    override var setAwesomeUrl: String = ""
    override var removeLikeParams: String = ""
    override var removeDislikeParams: String = ""
    override var des: String = ""
    /**
     * A Long that stays 0 when no length was parsed.
     */
    override var duration: Long = 0L
    override var subscriberCount: String = ""
    override var commentsText: String = ""
    override var startSeconds: String = ""
    /**
     * A read-only List, so new recommendations are stored by assigning a whole new list.
     */
    override var videoItemList: List<IBaseItem> = emptyList()
    override var reason: String = ""
    override var playabilityStatus: String = ""
    /**
     * Unlike the string fields this is null until set, so callers must check it before use.
     */
    override var analyseInfo: IAnalyseInfo? = null
    override var atrUrl: String = ""
    override var ptrackingUrl: String = ""
    override var qoeUrl: String = ""
    override var videoStatsPlaybackUrl: String = ""
    override var videoStatsWatchtimeUrl: String = ""
    override var isUpcoming: Boolean = false
    /**
     * This field and the three after it are not in IVideoDetail, so only code holding a
     * VideoDetail can read them.
     */
    var dashManifestUrl: String = ""
    var hlsManifestUrl: String = ""
    var originalUrl: String = ""
    var playlistInfo: IPlaylistInfo? = null
}
