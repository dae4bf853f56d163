/*
 * Tab descriptor backed by a fragment manager. Its fragment class comes from the FragmentRouter
 * service when the object is built. Selecting the tab pushes Unit into the current fragment's
 * result flow, but only when that fragment's view model is an AdblockToolbarHost.
 */
package app.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.base.MvvmFragment
import androidx.fragment.app.FragmentManager
import app.nav.TabDescriptor
import app.service.api.AdblockToolbarHost
import app.service.api.FragmentRouter
import io.github.prototypez.appjoint.AppJoint
import free.pure.youtube.advanced.tuber.R

class FragmentNavigator(private val fragmentManager: FragmentManager) : TabDescriptor {

    private val fragmentClass: Class<out Fragment>

    override fun getFragmentClass(): Class<out Fragment> = fragmentClass

    /**
     * The router is looked up once, so fragmentClass stays fixed for the navigator's lifetime.
     */
    init {
        val fragmentRouter = AppJoint.service(FragmentRouter::class.java)
        fragmentClass = fragmentRouter.fragmentClass
    }

    override fun onSelected() {
        // Only acts when the fragment in R.id.k9 is an MvvmFragment that is at least created and
        // whose view model is an AdblockToolbarHost.
        val fragment = fragmentManager.findFragmentById(R.id.k9) as? MvvmFragment
        // Any failed step in this chain, such as a missing fragment, an early lifecycle state, a
        // null view model or the wrong host type, turns the call into a no-op.
        fragment
            ?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
            ?.getViewModel()
            ?.let {
                (it as? AdblockToolbarHost)?.resultFlow
                    ?.value = Unit
            }
    }
}
