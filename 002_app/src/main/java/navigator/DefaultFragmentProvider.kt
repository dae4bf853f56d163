package navigator

import androidx.fragment.app.Fragment
import app.nav.FragmentProvider
import io.github.prototypez.appjoint.AppJoint

/**
 * The home toolbar's first slot: the search module's toolbar fragment, when that module is there.
 */
class DefaultFragmentProvider : FragmentProvider {
    override fun getFragmentClass(): Class<out Fragment>? =
        AppJoint.service(app.api.FragmentProvider::class.java)?.getFragmentClass()
}
