/*
 * Lists the feature choices of the search filter, coded 80 to 91, all reported under the Features
 * category.
 */
package app.search.filter2

import app.search.filter.SearchFilterCategory
import app.search.filter.SearchFilterGroup
import free.pure.youtube.advanced.tuber.R

internal enum class FeatureFilter(override val code: Int, override val textRes: Int) : FilterOption {
    /**
     * Default has -1 instead of a string resource, so any code that resolves textRes must skip it.
     */
    Default(80, -1),
    Live(81, R.string.vl),
    _4K(82, R.string.vc),
    HD(83, R.string.vi),
    Subtitles_CC(84, R.string.vu),
    CreativeCommons(85, R.string.vh),
    _360(86, R.string.va),
    VR180(87, R.string.w2),
    _3D(88, R.string.vb),
    HDR(89, R.string.vj),
    Location(90, R.string.vm),
    Purchased(91, R.string.vq);

    override val category: SearchFilterGroup get() = SearchFilterCategory.Features
}
