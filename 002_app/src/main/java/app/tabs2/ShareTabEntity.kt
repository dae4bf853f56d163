/*
 * Pairs a fragment class with the title shown for its tab.
 */
package app.tabs2

import androidx.fragment.app.Fragment

data class ShareTabEntity(val fragmentClass: Class<out Fragment>, val title: String)
