/*
 * Abstract DetailSectionView subtype with no members; the like handlers take this type.
 */
package app.detail.like

import app.detail.DetailSectionView
import app.detail.DetailViewInterface

abstract class LikeViewBase(detailViewInterface: DetailViewInterface) : DetailSectionView(detailViewInterface) {
}
