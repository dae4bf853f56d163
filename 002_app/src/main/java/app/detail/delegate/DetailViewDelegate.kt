package app.detail.delegate

import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import app.lifecycle2.s_2
import playqueue.PlayQueue

/**
 * Forwards every lifecycle and data call to the wrapped interface. Subclasses override only the
 * calls they change.
 */
internal abstract class DetailViewDelegate(internal val detailViewInterface: DetailViewInterface) : DetailViewInterface {
    override fun onPause() {
        detailViewInterface.onPause()
    }

    override fun onDestroy() {
        detailViewInterface.onDestroy()
    }

    override fun j(): s_2 {
        return detailViewInterface.j()
    }

    override fun getVideoDetailData(): VideoDetailDataProxy {
        return detailViewInterface.getVideoDetailData()
    }

    override fun getPlayQueue(): PlayQueue? {
        return detailViewInterface.getPlayQueue()
    }
}
