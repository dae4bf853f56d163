/*
 * Holds one pager tab: the fragment class to create, its title, and the URL passed to that
 * fragment.
 */
package trending.ui

import androidx.fragment.app.Fragment

data class TabEntity(val fragmentClass: Class<out Fragment>, val title: String, val url: String) {
    override fun toString(): String =
        "TabToViewPagerTabEntity(fragmentClass=$fragmentClass, title=$title, url=$url)"
}
