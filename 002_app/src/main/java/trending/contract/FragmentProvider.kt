/*
 * Contract that returns a Fragment subclass as a Class rather than as an instance.
 */
package trending.contract

import androidx.fragment.app.Fragment

interface FragmentProvider {

    companion object

    fun getFragmentClass(): Class<out Fragment>
}
