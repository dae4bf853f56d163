package app.detail

import androidx.lifecycle.LifecycleOwner
import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import playqueue.PlayQueue

/**
 * What the video page offers the parts of its view: its lifecycle, the detail and queue it shows,
 * and the calls that redraw it or ask the user to sign in.
 */
interface DetailViewInterface : LifecycleOwner {
    fun onPause()

    fun onDestroy()

    /** Null until the page's detail has loaded. */
    fun getVideoDetailData(): VideoDetailDataProxy?

    fun getPlayQueue(): PlayQueue?

    fun refreshLikeState()

    fun notifyChanged()

    fun prepareLogin()

    fun requestLogin()
}
