/*
 * Wraps one filter option and its mutable state for binding, and derives size, padding and margin
 * dimension resources from the option's category.
 */
package app.search.filter2

import app.demo.binding.BindableItem
import app.search.filter.SearchFilterCategory
import free.pure.youtube.advanced.tuber.R

class FilterItem(val filterId: FilterOption, var state: FilterState) : BindableItem {


    // Feature filters wrap their content; all other groups use a fixed size.
    val widthMode = if (filterId.category == SearchFilterCategory.Features) { WidthMode.Wrap } else { WidthMode.Fixed }

    /**
     * Fixed items get em by el, while wrap items use -1 for both; for example, FeatureFilter.HD
     * yields -1.
     */
    val widthRes = if (widthMode == WidthMode.Fixed) R.dimen.em else -1
    val heightRes = if (widthMode == WidthMode.Fixed) R.dimen.el else -1

    val wrapPaddingRes = if (widthMode == WidthMode.Wrap) R.dimen.eo else 0
    val paddingRes = R.dimen.eo
    val marginRes = if (widthMode == WidthMode.Wrap) R.dimen.en else R.dimen.ek

}
