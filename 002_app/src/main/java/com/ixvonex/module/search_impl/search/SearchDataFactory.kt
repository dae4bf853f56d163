/*
 * Supplies a new default FilterParams each time it is invoked.
 */
package com.ixvonex.module.search_impl.search

import app.search.filter.FilterParams

object SearchDataFactory: () -> FilterParams {

    override fun invoke(): FilterParams {
        return FilterParams()
    }
}
