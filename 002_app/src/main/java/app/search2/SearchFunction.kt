/*
 * Binds a function key to the fixed "search" section of SingleFunctionSource.
 */
package app.search2

import app.function.SingleFunctionSource

open class SearchFunction(override val functionKey: String) : SingleFunctionSource("search", functionKey)
