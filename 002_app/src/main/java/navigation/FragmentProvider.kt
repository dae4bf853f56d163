package navigation

import androidx.fragment.app.Fragment

/**
 * Supplies a fragment class.
 */
interface FragmentProvider {
    /**
     * The empty companion object lets extension functions be declared on FragmentProvider itself.
     */
    companion object;

    fun getFragmentClass(): Class<out Fragment>
}
