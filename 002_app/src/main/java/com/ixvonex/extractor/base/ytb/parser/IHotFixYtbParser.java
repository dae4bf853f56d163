/*
 * Declares every request operation a hotfix parser implementation must provide. Each takes exactly
 * one typed parameter object and returns its result wrapped in IBaseResponse. The calls cover
 * feeds and search, video, channel and playlist data, comments and replies, account, library and
 * history actions, and notifications. The notification comment calls mirror the plain comment
 * calls. Because the interface extends IHotFixBase, any implementation also meets that contract.
 * Most list results use wildcard bounds, so implementations may return lists of narrower item
 * types, which callers can read but not add to.
 */
package com.ixvonex.extractor.base.ytb.parser;

import com.ixvonex.extractor.base.ytb.deximpl.IHotFixBase;
import com.ixvonex.extractor.base.ytb.model.IAccountInfo;
import com.ixvonex.extractor.base.ytb.model.IBaseItem;
import com.ixvonex.extractor.base.ytb.model.IBaseResponse;
import com.ixvonex.extractor.base.ytb.model.IChannelInfo;
import com.ixvonex.extractor.base.ytb.model.IChannelItem;
import com.ixvonex.extractor.base.ytb.model.ICommentItem;
import com.ixvonex.extractor.base.ytb.model.IComments;
import com.ixvonex.extractor.base.ytb.model.IHistory;
import com.ixvonex.extractor.base.ytb.model.IHistoryOption;
import com.ixvonex.extractor.base.ytb.model.ILibrary;
import com.ixvonex.extractor.base.ytb.model.ILikedVideoItem;
import com.ixvonex.extractor.base.ytb.model.IPlaylistInfo;
import com.ixvonex.extractor.base.ytb.model.IPlaylistOption;
import com.ixvonex.extractor.base.ytb.model.ISubscriptionList;
import com.ixvonex.extractor.base.ytb.model.ITrending;
import com.ixvonex.extractor.base.ytb.model.IVideoDetail;
import com.ixvonex.extractor.base.ytb.model.IVideoItem;
import com.ixvonex.extractor.base.ytb.model.notification.INotificationComments;
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem;
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption;
import com.ixvonex.extractor.base.ytb.model.param.IRequestAddToHistoryParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestChannelParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestCommentListParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestCreatePlaylistParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestDetailParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestDislikeParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestHandleHistoryParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestHistoryListParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestLibraryParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikeParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestLikedListParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistLikeParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistOptionParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscribeParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestSubscriptionParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestTrendingParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestVideoPlaylistParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterListParam;
import com.ixvonex.extractor.base.ytb.model.param.IRequestWatchLaterParam;
import com.ixvonex.extractor.base.ytb.model.param.account.IRequestCreateChannelParam;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentDislikeParam;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentLikeParam;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyAddParam;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyDeleteParam;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyListParam;
import com.ixvonex.extractor.base.ytb.model.param.comment.IRequestCommentReplyUpdateParam;
import com.ixvonex.extractor.base.ytb.model.param.history.IRequestWatchTimeParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestHideNotificationParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationCountParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationListParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentDislikeParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentLikeParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentListParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyAddParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyDeleteParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyListParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotifyCommentReplyUpdateParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestRecordNotificationParam;
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestStopNotificationParam;

import java.util.List;

/**
 * interface for all hotfix parser instance
 * all the parser should compatible with those method
 *
 */
public interface IHotFixYtbParser extends IHotFixBase {

    /**
     * Returns IHistoryOption data rather than a plain Boolean outcome.
     */
    IBaseResponse<IHistoryOption> requestHandleHistory(IRequestHandleHistoryParam requestHandleHistoryParam);

    /**
     * Shares IRequestTrendingParam with requestTrending. This variant yields a list of items
     * bounded by IBaseItem, while requestTrending yields a single ITrending.
     */
    IBaseResponse<List<? extends IBaseItem>> requestTrendingTab(IRequestTrendingParam trendingParam);

    IBaseResponse<ITrending> requestTrending(IRequestTrendingParam trendingParam);

    IBaseResponse<IChannelInfo> requestChannelInfo(IRequestChannelParam requestChannelParam);

    IBaseResponse<IPlaylistInfo> requestPlaylistInfo(IRequestPlaylistParam requestPlaylistParam);

    /**
     * Reports only a Boolean, while requestPlaylistOption beside it returns an IPlaylistOption.
     */
    IBaseResponse<Boolean> requestPlaylistLike(IRequestPlaylistLikeParam requestPlaylistLikeParam);

    IBaseResponse<IPlaylistOption> requestPlaylistOption(IRequestPlaylistOptionParam requestPlaylistOptionParam);

    /**
     * Unlike the other list results, the element type is exactly IBaseItem with no wildcard. An
     * implementation must therefore return a List<IBaseItem>, and callers may add to it.
     */
    IBaseResponse<List<IBaseItem>> requestSearch(IRequestSearchParam requestSearchParam);

    /**
     * Takes the same IRequestSearchParam as requestSearch but yields strings rather than items.
     */
    IBaseResponse<List<? extends String>> requestAssociateSearch(IRequestSearchParam requestSearchParam);

    IBaseResponse<IVideoDetail> requestVideoDetailInfo(IRequestDetailParam requestDetailParam);

    /**
     * Top-level comments and replies both come back as IComments, from this call and
     * requestCommentReplyList.
     */
    IBaseResponse<IComments> requestCommentList(IRequestCommentListParam requestCommentListParam);

    /**
     * Adding and updating a reply return the resulting ICommentItem, while deleting returns only a
     * Boolean.
     */
    IBaseResponse<ICommentItem> requestCommentReplyAdd(IRequestCommentReplyAddParam requestCommentReplyAddParam);

    IBaseResponse<Boolean> requestCommentReplyDelete(IRequestCommentReplyDeleteParam requestCommentReplyDeleteParam);

    IBaseResponse<IComments> requestCommentReplyList(IRequestCommentReplyListParam requestCommentReplyListParam);

    IBaseResponse<ICommentItem> requestCommentReplyUpdate(IRequestCommentReplyUpdateParam requestCommentReplyUpdateParam);

    IBaseResponse<ILibrary> requestLibrary(IRequestLibraryParam requestLibraryParam);

    /**
     * Returns one item bounded by IBaseItem rather than a list, unlike requestWatchLaterList,
     * which also takes its own parameter type.
     */
    IBaseResponse<? extends IBaseItem> requestWatchLater(IRequestWatchLaterParam requestWatchLaterParam);

    /**
     * addToHistory and requestWatchTime each report only a Boolean. The watch time parameter type
     * comes from the history parameter package.
     */
    IBaseResponse<Boolean> addToHistory(IRequestAddToHistoryParam requestAddToHistoryParam);

    IBaseResponse<Boolean> requestWatchTime(IRequestWatchTimeParam watchTimeParam);

    /**
     * Account details are requested with IRequestHomeParam, while channel creation uses a type
     * from the account parameter package.
     */
    IBaseResponse<IAccountInfo> requestAccountInfo(IRequestHomeParam requestHomeParam);

    IBaseResponse<Boolean> requestCreateChannel(IRequestCreateChannelParam requestCreateChannelParam);

    /**
     * The like and dislike calls for videos and comments each take their own parameter type but
     * share the Boolean response shape.
     */
    IBaseResponse<Boolean> requestVideoDislike(IRequestDislikeParam requestDislikeParam);

    IBaseResponse<Boolean> requestVideoLike(IRequestLikeParam requestLikeParam);

    IBaseResponse<Boolean> requestCommentDislike(IRequestCommentDislikeParam requestCommentDislikeParam);

    IBaseResponse<Boolean> requestCommentLike(IRequestCommentLikeParam requestCommentLikeParam);

    /**
     * Both subscription calls take IRequestSubscriptionParam. This one returns an
     * ISubscriptionList, and requestSubscriptionChannelList returns channel items bounded by
     * IChannelItem.
     */
    IBaseResponse<ISubscriptionList> requestSubscriptionList(IRequestSubscriptionParam requestSubscriptionParam);

    IBaseResponse<List<? extends IChannelItem>> requestSubscriptionChannelList(IRequestSubscriptionParam requestSubscriptionParam);

    /**
     * The only method that takes the base IRequestParam type rather than a dedicated subtype.
     */
    IBaseResponse<List<? extends IBaseItem>> requestFeaturedList(IRequestParam requestParam);

    /**
     * Returns the affected IChannelItem rather than a Boolean.
     */
    IBaseResponse<IChannelItem> requestSubscribe(IRequestSubscribeParam requestSubscribeParam);

    IBaseResponse<IHistory> requestHistoryList(IRequestHistoryListParam requestHistoryListParam);

    IBaseResponse<List<? extends IVideoItem>> requestWatchLaterList(IRequestWatchLaterListParam requestWatchLaterListParam);

    /**
     * requestCreatePlaylist and requestVideoPlaylist both return only a Boolean.
     */
    IBaseResponse<Boolean> requestCreatePlaylist(IRequestCreatePlaylistParam requestCreatePlaylistParam);

    IBaseResponse<Boolean> requestVideoPlaylist(IRequestVideoPlaylistParam requestVideoPlaylistParam);

    /**
     * Liked videos come back bounded by ILikedVideoItem, not by IVideoItem as in
     * requestWatchLaterList.
     */
    IBaseResponse<List<? extends ILikedVideoItem>> requestLikedList(IRequestLikedListParam requestLikedListParam);

    /**
     * The count arrives as a boxed Integer. Callers should check it before unboxing, since
     * unboxing null throws.
     */
    IBaseResponse<Integer> requestNotificationCount(IRequestNotificationCountParam requestNotificationCountParam);

    IBaseResponse<List<? extends INotificationItem>> requestNotificationList(IRequestNotificationListParam requestNotificationListParam);

    IBaseResponse<Boolean> requestHideNotification(IRequestHideNotificationParam requestHideNotificationParam);

    /**
     * Returns an INotificationItemOption, while hiding and recording a notification return only a
     * Boolean.
     */
    IBaseResponse<INotificationItemOption> requestStopNotification(IRequestStopNotificationParam requestStopNotificationParam);

    IBaseResponse<Boolean> requestRecordNotification(IRequestRecordNotificationParam requestRecordNotificationParam);

    /**
     * The notify comment calls mirror the plain comment calls with the same result types, except
     * this list call, which returns INotificationComments instead of IComments.
     */
    IBaseResponse<INotificationComments> requestNotifyCommentList(IRequestNotifyCommentListParam requestNotifyCommentListParam);

    IBaseResponse<ICommentItem> requestNotifyCommentReplyAdd(IRequestNotifyCommentReplyAddParam requestNotifyCommentReplyAddParam);

    IBaseResponse<Boolean> requestNotifyCommentReplyDelete(IRequestNotifyCommentReplyDeleteParam requestNotifyCommentReplyDeleteParam);

    IBaseResponse<IComments> requestNotifyCommentReplyList(IRequestNotifyCommentReplyListParam requestNotifyCommentReplyListParam);

    IBaseResponse<ICommentItem> requestNotifyCommentReplyUpdate(IRequestNotifyCommentReplyUpdateParam requestNotifyCommentReplyUpdateParam);

    IBaseResponse<Boolean> requestNotifyCommentDislike(IRequestNotifyCommentDislikeParam requestNotifyCommentDislikeParam);

    IBaseResponse<Boolean> requestNotifyCommentLike(IRequestNotifyCommentLikeParam requestNotifyCommentLikeParam);
}
