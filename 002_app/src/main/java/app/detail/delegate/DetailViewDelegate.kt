/*
 * Forwards the lifecycle calls, detail data and play queue to the wrapped detailViewInterface, so
 * every member shown here behaves exactly as the wrapped object does.
 */
package app.detail.delegate

import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy
import app.detail.DetailViewInterface
import androidx.lifecycle.Lifecycle
import playqueue.PlayQueue

/**
 * Abstract, so it is used only through subclasses, which can override any of these forwarding
 * members and reach the wrapped interface through the internal property.
 */
internal abstract class DetailViewDelegate(internal val detailViewInterface: DetailViewInterface) : DetailViewInterface {
    override fun onPause() {
        detailViewInterface.onPause()
    }

    override fun onDestroy() {
        detailViewInterface.onDestroy()
    }

    override val lifecycle: Lifecycle
        get() = detailViewInterface.lifecycle

    override fun getVideoDetailData(): VideoDetailDataProxy? {
        return detailViewInterface.getVideoDetailData()
    }

    override fun getPlayQueue(): PlayQueue? {
        return detailViewInterface.getPlayQueue()
    }
}
