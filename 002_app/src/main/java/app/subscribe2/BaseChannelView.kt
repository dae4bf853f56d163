/*
 * Abstract base for channel sections shown inside a detail view.
 */
package app.subscribe2

import app.detail.DetailSectionView
import app.detail.DetailViewInterface

abstract class BaseChannelView(detailViewInterface: DetailViewInterface) :
    DetailSectionView(detailViewInterface)
