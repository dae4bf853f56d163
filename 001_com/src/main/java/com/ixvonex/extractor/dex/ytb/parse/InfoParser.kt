/*
 * Answers the host's requests for site data and account actions. Each method pairs its parameter
 * with a newly built parse spec and hands both to HotFixManager.handleResponse through run.
 * requestSearch instead runs a MultiSearchStrategy built from the host's getter. Every method goes
 * through withCookies, which gives awaitAndInvoke the cookie request from SetCookieHandler as its
 * setup step. That step uses the parameter of whichever request triggers it. The class declares no
 * fields of its own.
 */
package com.ixvonex.extractor.dex.ytb.parse

import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixHttpRequest
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixLog
import com.ixvonex.extractor.base.ytb.model.*
import com.ixvonex.extractor.base.ytb.model.notification.INotificationComments
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.extractor.base.ytb.model.param.*
import com.ixvonex.extractor.base.ytb.model.param.account.IRequestCreateChannelParam
import com.ixvonex.extractor.base.ytb.model.param.comment.*
import com.ixvonex.extractor.base.ytb.model.param.history.IRequestWatchTimeParam
import com.ixvonex.extractor.base.ytb.model.param.notification.*
import com.ixvonex.extractor.dex.ytb.parse.account.HomeParser
import com.ixvonex.extractor.dex.ytb.parse.account.createchannel.CreateChannelParser
import com.ixvonex.extractor.dex.ytb.parse.actions.addtoplaylist.AddToPlaylistParser
import com.ixvonex.extractor.dex.ytb.parse.actions.create.CreatePlaylistParser
import com.ixvonex.extractor.dex.ytb.parse.channel2.ChannelParser
import com.ixvonex.extractor.dex.ytb.parse.comment.dislike.CommentDislikeParseSpec
import com.ixvonex.extractor.dex.ytb.parse.comment.like.CommentLikeParseSpec
import com.ixvonex.extractor.dex.ytb.parse.comment.list.CommentListParseSpec
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.add.CommentReplyAddParseSpec
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.delete.CommentReplyDeleteParseSpec
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.list.CommentReplyListParseSpec
import com.ixvonex.extractor.dex.ytb.parse.comment.reply.update.CommentReplyUpdateParser
import com.ixvonex.extractor.dex.ytb.parse.cookie.SetCookieHandler
import com.ixvonex.extractor.dex.ytb.parse.detail.VideoDetailParser
import com.ixvonex.extractor.dex.ytb.parse.history.add.AddToHistoryParser
import com.ixvonex.extractor.dex.ytb.parse.history.list.HistoryListParser
import com.ixvonex.extractor.dex.ytb.parse.history.option.HandleHistoryParser
import com.ixvonex.extractor.dex.ytb.parse.history.watchtime.WatchTimeParser
import com.ixvonex.extractor.dex.ytb.parse.library.LibraryParser
import com.ixvonex.extractor.dex.ytb.parse.liked.videos.LikedVideosParser
import com.ixvonex.extractor.dex.ytb.parse.notification.comment.list.NotificationCommentsParser
import com.ixvonex.extractor.dex.ytb.parse.notification.comment.reply.delete.CommentReplyDeleteParser
import com.ixvonex.extractor.dex.ytb.parse.notification.comment.reply.list.CommentReplyListParser
import com.ixvonex.extractor.dex.ytb.parse.notification.commentdislike.CommentDislikeParser
import com.ixvonex.extractor.dex.ytb.parse.notification.commentlike.CommentLikeParser
import com.ixvonex.extractor.dex.ytb.parse.notification.count.NotificationCountParser
import com.ixvonex.extractor.dex.ytb.parse.notification.hide.HideNotificationParser
import com.ixvonex.extractor.dex.ytb.parse.notification.list.NotificationListParser
import com.ixvonex.extractor.dex.ytb.parse.notification.record.RecordNotificationParser
import com.ixvonex.extractor.dex.ytb.parse.notification.replyadd.CommentReplyAddParser
import com.ixvonex.extractor.dex.ytb.parse.notification.replyupdate.CommentReplyUpdateParser as NotifyCommentReplyUpdateParser
import com.ixvonex.extractor.dex.ytb.parse.notification.stop.StopNotificationParser
import com.ixvonex.extractor.dex.ytb.parse.playlist.info.PlaylistInfoParseTask
import com.ixvonex.extractor.dex.ytb.parse.playlist.like.PlaylistLikeParseTask
import com.ixvonex.extractor.dex.ytb.parse.playlist.option.PlaylistOptionParser
import com.ixvonex.extractor.dex.ytb.parse.playlist.watchlater.WatchLaterParser
import com.ixvonex.extractor.dex.ytb.parse.rating.dislike.DislikeParseTask
import com.ixvonex.extractor.dex.ytb.parse.rating.like.LikeParseTask
import com.ixvonex.extractor.dex.ytb.parse.search.MultiSearchStrategy
import com.ixvonex.extractor.dex.ytb.parse.search.SearchParser
import com.ixvonex.extractor.dex.ytb.parse.search.SearchSequenceConfig
import com.ixvonex.extractor.dex.ytb.parse.subscriptions.feed.SubscriptionFeedParser
import com.ixvonex.extractor.dex.ytb.parse.subscriptions.list.SubscriptionListParser
import com.ixvonex.extractor.dex.ytb.parse.subscriptions.subscribe.SubscribeParser
import com.ixvonex.extractor.dex.ytb.parse.trending.TrendingItemsParser
import com.ixvonex.extractor.dex.ytb.parse.trending.TrendingParser
import com.ixvonex.extractor.dex.ytb.parse.watchlaterlist2.WatchLaterListParser
import com.ixvonex.extractor.dex.ytb.parse.home.HomeParser as FeaturedParser

/**
 * The parser interface (type 258): every request runs its parse spec through HotFixManager. Before
 * the first request, and again after the login cookie changes, the site's cookies are fetched
 * once (SetCookieHandler); requests wait for that.
 */
class InfoParser(log: IHotFixLog, getter: IHotFixGetter, request: IHotFixHttpRequest) :
    BlockingHotFixParser(log, getter, request) {

    /**
     * Building a new spec per call means no spec instance is shared between two requests, even of
     * the same kind. Sending and parsing both happen inside handleResponse; run adds only the
     * cookie wait.
     */
    private fun <P : IRequestParam, R> run(param: P, spec: RequestResponseParser<P, R>): IBaseResponse<R> =
        withCookies(param) { HotFixManager.handleResponse(param, spec) }

    /**
     * The lambda given to awaitAndInvoke is the setup step. It sends SetCookieHandler's request
     * with the caller's param and signals success with markReadyAndNotify. Any Exception from that
     * request is caught and only notifyWaiters is called. So a failed cookie fetch is never marked
     * ready, and its exception never reaches the caller.
     */
    private fun <R> withCookies(param: IRequestParam, block: () -> IBaseResponse<R>): IBaseResponse<R> =
        awaitAndInvoke(block) {
            try {
                // The returned response is not used here; only whether the call completes decides
                // which of the two signals is sent.
                SetCookieHandler().buildRequest(param)
                markReadyAndNotify()
            } catch (e: Exception) {
                notifyWaiters()
            }
        }

    /**
     * History actions use the history.option spec, separate from the history.add and history.list
     * specs further down.
     */
    override fun requestHandleHistory(p: IRequestHandleHistoryParam): IBaseResponse<IHistoryOption> = run(p, HandleHistoryParser())

    /**
     * Same parameter type as requestTrending but a different spec: this one yields a tab's item
     * list, requestTrending the whole ITrending.
     */
    override fun requestTrendingTab(p: IRequestTrendingParam): IBaseResponse<List<IBaseItem>> = run(p, TrendingItemsParser())

    override fun requestTrending(p: IRequestTrendingParam): IBaseResponse<ITrending> = run(p, TrendingParser())

    /**
     * Channel pages are parsed by the channel2 package's ChannelParser.
     */
    override fun requestChannelInfo(p: IRequestChannelParam): IBaseResponse<IChannelInfo> = run(p, ChannelParser())

    /**
     * Each of the three playlist methods uses its own spec from the playlist info, like and option
     * packages.
     */
    override fun requestPlaylistInfo(p: IRequestPlaylistParam): IBaseResponse<IPlaylistInfo> = run(p, PlaylistInfoParseTask())

    override fun requestPlaylistLike(p: IRequestPlaylistLikeParam): IBaseResponse<Boolean> = run(p, PlaylistLikeParseTask())

    override fun requestPlaylistOption(p: IRequestPlaylistOptionParam): IBaseResponse<IPlaylistOption> = run(p, PlaylistOptionParser())

    /**
     * Tries the search strategies in the configured order (the native request first).
     */
    override fun requestSearch(p: IRequestSearchParam): IBaseResponse<List<IBaseItem>> =
        withCookies(p) { MultiSearchStrategy(SearchSequenceConfig(getter), log).execute(p) }

    /**
     * Suggestions for a query run SearchParser alone through run, with no strategy chain as in
     * requestSearch, and come back as plain strings.
     */
    override fun requestAssociateSearch(p: IRequestSearchParam): IBaseResponse<List<String>> = run(p, SearchParser())

    override fun requestVideoDetailInfo(p: IRequestDetailParam): IBaseResponse<IVideoDetail> = run(p, VideoDetailParser())

    /**
     * The comment methods down to requestCommentReplyList use the ParseSpec classes of the comment
     * packages; the notification variants further down use other parsers.
     */
    override fun requestCommentList(p: IRequestCommentListParam): IBaseResponse<IComments> = run(p, CommentListParseSpec())

    override fun requestCommentReplyAdd(p: IRequestCommentReplyAddParam): IBaseResponse<ICommentItem> = run(p, CommentReplyAddParseSpec())

    override fun requestCommentReplyDelete(p: IRequestCommentReplyDeleteParam): IBaseResponse<Boolean> = run(p, CommentReplyDeleteParseSpec())

    override fun requestCommentReplyList(p: IRequestCommentReplyListParam): IBaseResponse<IComments> = run(p, CommentReplyListParseSpec())

    /**
     * Unlike its neighbours this uses CommentReplyUpdateParser from comment.reply.update, not a
     * ParseSpec class.
     */
    override fun requestCommentReplyUpdate(p: IRequestCommentReplyUpdateParam): IBaseResponse<ICommentItem> = run(p, CommentReplyUpdateParser())

    override fun requestLibrary(p: IRequestLibraryParam): IBaseResponse<ILibrary> = run(p, LibraryParser())

    /**
     * The response is declared with out IBaseItem, so WatchLaterParser may deliver any subtype of
     * IBaseItem.
     */
    override fun requestWatchLater(p: IRequestWatchLaterParam): IBaseResponse<out IBaseItem> = run(p, WatchLaterParser())

    /**
     * addToHistory and requestWatchTime both report only a Boolean, through the history add and
     * watchtime specs.
     */
    override fun addToHistory(p: IRequestAddToHistoryParam): IBaseResponse<Boolean> = run(p, AddToHistoryParser())

    override fun requestWatchTime(p: IRequestWatchTimeParam): IBaseResponse<Boolean> = run(p, WatchTimeParser())

    /**
     * Account info comes from account.HomeParser, not the home.HomeParser that requestFeaturedList
     * uses under the alias FeaturedParser.
     */
    override fun requestAccountInfo(p: IRequestHomeParam): IBaseResponse<IAccountInfo> = run(p, HomeParser())

    override fun requestCreateChannel(p: IRequestCreateChannelParam): IBaseResponse<Boolean> = run(p, CreateChannelParser())

    /**
     * Video dislike and like use the rating packages' tasks, each answering with a Boolean.
     */
    override fun requestVideoDislike(p: IRequestDislikeParam): IBaseResponse<Boolean> = run(p, DislikeParseTask())

    override fun requestVideoLike(p: IRequestLikeParam): IBaseResponse<Boolean> = run(p, LikeParseTask())

    /**
     * Comment rating uses the comment-package specs; requestNotifyCommentDislike and
     * requestNotifyCommentLike use the notification parsers instead.
     */
    override fun requestCommentDislike(p: IRequestCommentDislikeParam): IBaseResponse<Boolean> = run(p, CommentDislikeParseSpec())

    override fun requestCommentLike(p: IRequestCommentLikeParam): IBaseResponse<Boolean> = run(p, CommentLikeParseSpec())

    /**
     * Both subscription reads take IRequestSubscriptionParam. This one yields the
     * ISubscriptionList; requestSubscriptionChannelList yields channel items from the feed spec.
     */
    override fun requestSubscriptionList(p: IRequestSubscriptionParam): IBaseResponse<ISubscriptionList> = run(p, SubscriptionListParser())

    override fun requestSubscriptionChannelList(p: IRequestSubscriptionParam): IBaseResponse<List<IChannelItem>> = run(p, SubscriptionFeedParser())

    /**
     * FeaturedParser needs an IRequestHomeParam, so p is wrapped in an object that delegates every
     * IRequestParam member to it. IRequestHomeParam adds nothing that must be implemented here, so
     * each IRequestParam member of the wrapper returns p's value.
     */
    override fun requestFeaturedList(p: IRequestParam): IBaseResponse<List<IBaseItem>> =
        run(object : IRequestHomeParam, IRequestParam by p {}, FeaturedParser())

    override fun requestSubscribe(p: IRequestSubscribeParam): IBaseResponse<IChannelItem> = run(p, SubscribeParser())

    override fun requestHistoryList(p: IRequestHistoryListParam): IBaseResponse<IHistory> = run(p, HistoryListParser())

    /**
     * The watchlaterlist2 spec returns the watch-later entries as IVideoItem, unlike the broader
     * type of requestWatchLater.
     */
    override fun requestWatchLaterList(p: IRequestWatchLaterListParam): IBaseResponse<List<IVideoItem>> = run(p, WatchLaterListParser())

    /**
     * Creating a playlist and adding a video to one both report a Boolean, through the create and
     * addtoplaylist specs.
     */
    override fun requestCreatePlaylist(p: IRequestCreatePlaylistParam): IBaseResponse<Boolean> = run(p, CreatePlaylistParser())

    override fun requestVideoPlaylist(p: IRequestVideoPlaylistParam): IBaseResponse<Boolean> = run(p, AddToPlaylistParser())

    override fun requestLikedList(p: IRequestLikedListParam): IBaseResponse<List<ILikedVideoItem>> = run(p, LikedVideosParser())

    /**
     * The methods from here down use parsers from the notification packages; the unseen count
     * arrives as an Int.
     */
    override fun requestNotificationCount(p: IRequestNotificationCountParam): IBaseResponse<Int> = run(p, NotificationCountParser())

    override fun requestNotificationList(p: IRequestNotificationListParam): IBaseResponse<List<INotificationItem>> = run(p, NotificationListParser())

    override fun requestHideNotification(p: IRequestHideNotificationParam): IBaseResponse<Boolean> = run(p, HideNotificationParser())

    /**
     * Stopping notifications returns an INotificationItemOption, where hiding and recording report
     * only a Boolean.
     */
    override fun requestStopNotification(p: IRequestStopNotificationParam): IBaseResponse<INotificationItemOption> = run(p, StopNotificationParser())

    override fun requestRecordNotification(p: IRequestRecordNotificationParam): IBaseResponse<Boolean> = run(p, RecordNotificationParser())

    /**
     * Comments reached from a notification come as INotificationComments, a different type from
     * the IComments of requestCommentList.
     */
    override fun requestNotifyCommentList(p: IRequestNotifyCommentListParam): IBaseResponse<INotificationComments> = run(p, NotificationCommentsParser())

    /**
     * The reply methods below mirror the comment group above but use notification parsers;
     * CommentReplyAddParser here is a different class from CommentReplyAddParseSpec.
     */
    override fun requestNotifyCommentReplyAdd(p: IRequestNotifyCommentReplyAddParam): IBaseResponse<ICommentItem> = run(p, CommentReplyAddParser())

    override fun requestNotifyCommentReplyDelete(p: IRequestNotifyCommentReplyDeleteParam): IBaseResponse<Boolean> = run(p, CommentReplyDeleteParser())

    override fun requestNotifyCommentReplyList(p: IRequestNotifyCommentReplyListParam): IBaseResponse<IComments> = run(p, CommentReplyListParser())

    /**
     * The import alias NotifyCommentReplyUpdateParser keeps this parser apart from the
     * comment.reply.update one of the same simple name.
     */
    override fun requestNotifyCommentReplyUpdate(p: IRequestNotifyCommentReplyUpdateParam): IBaseResponse<ICommentItem> = run(p, NotifyCommentReplyUpdateParser())

    override fun requestNotifyCommentDislike(p: IRequestNotifyCommentDislikeParam): IBaseResponse<Boolean> = run(p, CommentDislikeParser())

    override fun requestNotifyCommentLike(p: IRequestNotifyCommentLikeParam): IBaseResponse<Boolean> = run(p, CommentLikeParser())
}
