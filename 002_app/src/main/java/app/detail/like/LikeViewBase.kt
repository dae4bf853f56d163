package app.detail.like

import detailview.DetailViewComponent
import detailview.DetailViewInterface

/**
 * Base for the detail screen's like and dislike controls; adds nothing to DetailViewComponent.
 */
abstract class LikeViewBase(detailViewInterface: DetailViewInterface) : DetailViewComponent(detailViewInterface) {
}
