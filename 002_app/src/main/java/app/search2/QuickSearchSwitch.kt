/*
 * Lazily reads the quick_search "switch" flag under search once, false by default.
 */
package app.search2

class QuickSearchSwitch : SearchFunction(functionKey = "quick_search") {

    val switchEnabled by lazy {
        function.getBoolean(key = "switch", defaultValue = false)
    }
}
