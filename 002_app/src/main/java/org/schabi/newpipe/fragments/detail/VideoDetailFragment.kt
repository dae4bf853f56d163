package org.schabi.newpipe.fragments.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.detail.DetailViewInterface
import app.detail.like.LikeViewBase
import app.history3.ChannelView
import app.history3.WatchHistory
import app.login2.LoginService
import app.subscribe2.SubscribeClickAction
import app.subscribe2.SubscribeLoginCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import free.pure.youtube.advanced.tuber.R
import io.reactivex.disposables.Disposable
import logging.Logger
import org.schabi.newpipe.extractor.stream.StreamInfo
import playqueue.PlayQueue

/**
 * The video's page in the main screen's bottom sheet: it shows the title it was opened with, then
 * the video's detail as WatchHistory loads it (parser 258), and hosts the like and dislike buttons.
 */
class VideoDetailFragment : Fragment(R.layout.fragment_tab_page), DetailViewInterface {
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

    private var titleView: TextView? = null
    private var loading: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.requireViewById(R.id.tab_page_title)
        titleView?.text = arguments?.getString("key_title")
        val url = arguments?.getString("key_url") ?: return
        loading = WatchHistory.fetchInfo(url).subscribe({
            streamInfo = it
            WatchHistory.addToHistory(it)
            notifyChanged()
        }, { Logger.error(it) })
    }

    override fun onDestroyView() {
        loading?.dispose()
        titleView = null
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

    override fun notifyChanged() {
        titleView?.text = streamInfo?.name ?: titleView?.text
    }

    /** Keeps nothing to redo: the page reloads its detail when it is opened again. */
    override fun prepareLogin() {}

    override fun requestLogin() {}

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
