package app.service.api

import androidx.fragment.app.Fragment

/**
 * Implementations expose a Fragment subclass through fragmentClass.
 */
interface FragmentRouter {
    companion object

    val fragmentClass: Class<out Fragment>

}
