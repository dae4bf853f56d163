package org.schabi.newpipe.fragments.detail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.backpress.BackPressable
import app.comments.CommentsDialogFragment
import app.databinding4.MainLayoutBinding2
import app.lanvotix.api.WebLanvoTixLoader
import app.tracking2.ShareLinkSender
import com.google.android.material.tabs.TabLayout
import com.ixvonex.extractor.base.ytb.model.IBaseItem
import com.ixvonex.extractor.base.ytb.model.IVideoItem
import lanvotix.LanvoTixTransmitManager
import navigation.ChannelOpener
import navigation.NavigationHelper
import org.schabi.newpipe.extractor.ServiceList
import app.backgroundplay.BackgroundPlaySearchDialog
import app.databinding6.BackgroundPlayInfo
import app.detail.DetailViewInterface
import app.detail.like.LikeViewBase
import app.history3.ChannelView
import app.history3.WatchHistory
import app.listitem.VideoItemModel
import app.login2.LoginService
import app.subscribe2.SubscribeClickAction
import app.subscribe2.SubscribeLoginCallback
import app.watchlater.WatchLaterCustomAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import com.ixvonex.extractor.dex.ytb.parse.bean.VideoItem
import free.pure.youtube.advanced.tuber.R
import io.reactivex.disposables.Disposable
import logging.Logger
import org.schabi.newpipe.extractor.stream.StreamInfo
import playlist.nav.IPlaylistComponent
import playqueue.PlayQueue

/**
 * The video's page in the main screen's bottom sheet (fragment_video_detail, MainLayoutBinding2): it
 * shows the title it was opened with, then the video's detail as WatchHistory loads it (parser 258):
 * views and date, the description, like and dislike with their counts, the channel row with its
 * subscribe button, the actions, the comments entry and the related videos. The play button over
 * the picture plays the video on the main player.
 */
class VideoDetailFragment : Fragment(), DetailViewInterface, BackPressable {
    /** Back is left to the main screen, which lowers the page to its mini player. */
    override fun onBackPressed() = false

    /**
     * The sheet state the page opens in.
     */
    var bottomSheetState = BottomSheetBehavior.STATE_EXPANDED

    /** The loaded video, null until its detail has arrived. */
    var streamInfo: StreamInfo? = null
        private set

    /** The like and dislike buttons of the page. */
    val likeView = LikeView(this)

    /** The channel row and its subscribe button. */
    val channelView = ChannelView(this)

    private var binding: MainLayoutBinding2? = null

    /** The loaded video as watch later takes it, with the detail's add and remove endpoints. */
    private val watchLaterVideo by lazy {
        val detail = getVideoDetailData()!!
        VideoItemModel(VideoItem().apply {
            id = detail.id; url = detail.url; title = detail.title; image = detail.image
            channelId = detail.channelId; channelUrl = detail.channelUrl; channelName = detail.channelName
            watchLaterUrl = detail.watchLaterUrl; watchLaterTrackingParams = detail.watchLaterTrackingParams
            watchLaterEndPoint = detail.addToWatchLaterEndPoint; removeWatchLaterEndPoint = detail.removeFromWatchLaterEndPoint; isWatchLater = detail.isWatchLater
        })
    }
    private var loading: Disposable? = null
    private val transmit get() = LanvoTixTransmitManager.createTransmit("video_detail")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<MainLayoutBinding2>(inflater, R.layout.dc, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<TextView>(R.id.fe).text = arguments?.getString("key_title")
        view.requireViewById<View>(R.id.f8).setOnClickListener { onLikeClick(true) }
        view.requireViewById<View>(R.id.f3).setOnClickListener { onLikeClick(false) }
        view.requireViewById<View>(R.id.ee).setOnClickListener { onSubscribeClick() }
        view.requireViewById<View>(R.id.f_).setOnClickListener {
            val description = view.requireViewById<View>(R.id.eo)
            description.visibility = if (description.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        view.requireViewById<View>(R.id.ek).setOnClickListener {
            streamInfo?.let { ShareLinkSender.shareLink(it.name, it.url, transmit) }
        }
        view.requireViewById<View>(R.id.en).setOnClickListener {
            streamInfo?.let {
                WebLanvoTixLoader.loadUrl(requireContext(), it.url, com.ixvonex.extractor.host.nongp.R.id.dialogFragmentContainer, transmit)
            }
        }
        // save: the save-to dialog over the account's playlists (as a row's "Save to playlist")
        view.requireViewById<View>(R.id.em).setOnClickListener {
            streamInfo?.let { IPlaylistComponent.showShareDialog(it.url, requireActivity().supportFragmentManager) }
        }
        // watch later: as a row's "Save to Watch later" (WatchLaterCustomAction, sign-in first), a
        // second tap takes the video out again
        view.requireViewById<View>(R.id.ej).setOnClickListener {
            if (getVideoDetailData() != null) WatchLaterCustomAction(watchLaterVideo, requireActivity()).perform(requireContext(), null, transmit)
        }
        view.requireViewById<View>(R.id.ez).setOnClickListener {
            getPlayQueue()?.let { NavigationHelper.playOnMainPlayer(requireContext(), it, false, "video_detail") }
        }
        view.requireViewById<View>(R.id.el).setOnClickListener {
            val queue = getPlayQueue() ?: return@setOnClickListener
            val play = { ChannelOpener.openBackground(requireContext(), queue, false, transmit) }
            if (BackgroundPlayInfo.service.stopReason == BackgroundPlayInfo.PlayState.SEARCH_HOST) {
                BackgroundPlaySearchDialog.show(childFragmentManager, streamInfo!!.name, transmit, play)
            } else play()
        }
        val url = arguments?.getString("key_url") ?: return
        // the comments entry opens the video's comments (CommentsDialogFragment, its "url" argument)
        view.requireViewById<View>(R.id.fb).setOnClickListener {
            CommentsDialogFragment().apply { arguments = Bundle().apply { putString("url", url) } }
                .showInStack(manager = requireActivity().supportFragmentManager)
        }
        view.requireViewById<View>(R.id.s4).visibility = View.VISIBLE
        loading = WatchHistory.fetchInfo(url).subscribe({
            streamInfo = it
            WatchHistory.addToHistory(it)
            notifyChanged()
        }, { Logger.error(it) })
    }

    override fun onDestroyView() {
        loading?.dispose()
        binding = null
        super.onDestroyView()
    }

    /** A tap on like (true) or dislike (false) by a signed-in user. */
    fun onLikeClick(isLike: Boolean) {
        app.detail.like.LikeClickHandler(isLike, likeView).invoke(false)
    }

    /** A tap on subscribe: on the site when sign-in is offered, else kept on the device. */
    fun onSubscribeClick() {
        if (LoginService.isSupported) SubscribeLoginCallback(channelView).invoke(!LoginService.isLoggedIn)
        else SubscribeClickAction(channelView).invoke()
    }

    fun applyBottomSheetState() {
        BottomSheetBehavior.from(requireActivity().requireViewById<View>(R.id.bottomSheetLayout)).state =
            bottomSheetState
    }

    override fun getVideoDetailData(): VideoDetailDataProxy? = streamInfo?.detailInfoProxy as? VideoDetailDataProxy

    override fun getPlayQueue(): PlayQueue? = streamInfo?.let { PlayQueue(listOf(it.url)) }

    override fun refreshLikeState() = updateLikeState(this)

    /** Shows the loaded detail: texts, like state, subscription, comments entry and related videos. */
    override fun notifyChanged() {
        val root = binding?.root ?: return
        val detail = getVideoDetailData() ?: return
        fun text(id: Int, value: CharSequence?) { root.requireViewById<TextView>(id).text = value }
        root.requireViewById<View>(R.id.s4).visibility = View.GONE
        text(R.id.fe, detail.title)
        text(R.id.qi, detail.title)
        text(R.id.xz, if (detail.isLive) "LIVE" else DateUtils.formatElapsedTime(detail.duration))
        text(R.id.ff, detail.shortViewCount)
        text(R.id.fa, detail.publishAt.ifEmpty { detail.uploadDate })
        text(R.id.ep, detail.des)
        text(R.id.f6, detail.likeCount.toString())
        text(R.id.f1, detail.dislikeCount.toString())
        root.requireViewById<ImageView>(R.id.f7).setImageResource(if (detail.isLiked) R.drawable.ic_placeholder_active else R.drawable.ic_placeholder)
        root.requireViewById<ImageView>(R.id.f2).setImageResource(if (detail.isDisliked) R.drawable.ic_placeholder_active else R.drawable.ic_placeholder)
        text(R.id.eu, detail.channelName)
        text(R.id.qc, detail.channelName)
        text(R.id.ew, detail.subscriberCount)
        val subscribed = WatchHistory.historyFlags[detail.channelUrl] ?: detail.isSubscribed
        text(R.id.ee, getString(if (subscribed) R.string.detail_subscribed else R.string.detail_subscribe))
        text(R.id.eq, listOf(getString(R.string.detail_comments), detail.commentsText.orEmpty()).joinToString(" ").trim())
        text(R.id.es, getString(R.string.detail_add_comment))
        val pager = root.requireViewById<ViewPager>(R.id.a0x)
        if (pager.adapter == null) {
            pager.adapter = RelatedPages(detail.videoItemList.orEmpty())
            root.requireViewById<TabLayout>(R.id.wd).setupWithViewPager(pager)
        }
    }

    /** Keeps nothing to redo: the page reloads its detail when it is opened again. */
    override fun prepareLogin() {}

    /** Opens the sign-in page. */
    override fun requestLogin() = LoginService.start(requireContext(), Bundle())

    /** The pager's one page: the related videos, a tap on one opens its page. */
    private inner class RelatedPages(private val items: List<IBaseItem>) : PagerAdapter() {
        override fun getCount() = 1

        override fun getPageTitle(position: Int): CharSequence = getString(R.string.detail_related)

        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val list = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
            for (item in items.filterIsInstance<IVideoItem>()) {
                val row = layoutInflater.inflate(R.layout.et, list, false)
                row.requireViewById<TextView>(R.id.row_title).text = item.title
                (row as ViewGroup).getChildAt(2).let { (it as TextView).text = item.channelName }
                row.setOnClickListener {
                    ChannelOpener.openVideo(requireActivity().supportFragmentManager, ServiceList.YouTube.serviceId, item.url, item.title, transmit)
                }
                list.addView(row)
            }
            return NestedScrollView(container.context).apply { addView(list) }.also { container.addView(it) }
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }

    /** The page's like and dislike buttons; outer is the page they sit on. */
    class LikeView(val outer: VideoDetailFragment) : LikeViewBase(outer)

    companion object {
        /** True while the page's video goes on playing in the background. */
        @JvmStatic
        var backgroundPlaying = false

        /** True while the background player's title is shown as the search host's. */
        @JvmStatic
        var searchHostEnabled = false

        /** Redraws the page after its like or dislike state changed. */
        @JvmStatic
        fun updateLikeState(fragment: VideoDetailFragment) = fragment.notifyChanged()
    }
}
