/*
 * Declares a lookup from a route string to a fragment class plus its argument bundle.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

interface FragmentRouter {
    companion object

    fun resolveFragment(route: String): Pair<Class<out Fragment>, Bundle>
}
