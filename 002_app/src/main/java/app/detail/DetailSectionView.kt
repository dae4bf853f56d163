package app.detail

import com.ixvonex.extractor.base.ytb.model.VideoDetailDataProxy

/**
 * One part of the video page (like buttons, channel row) working on the page's detail.
 */
abstract class DetailSectionView(val detailViewInterface: DetailViewInterface) {
    fun currentVideoDetail(): VideoDetailDataProxy? = detailViewInterface.getVideoDetailData()
}
