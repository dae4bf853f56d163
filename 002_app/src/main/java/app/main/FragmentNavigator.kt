package app.main

import androidx.fragment.app.Fragment
import app.base.MvvmFragment
import androidx.fragment.app.FragmentManager as FragmentManager2
import app.nav.TabDescriptor
import app.service.api.AdblockToolbarHost
import app.service.api.FragmentRouter
import io.github.prototypez.appjoint.AppJoint
import free.pure.youtube.advanced.tuber.R

class FragmentNavigator(private val fragmentManager: FragmentManager2) : TabDescriptor {

    override val fragmentClass: Class<out Fragment>

    init {
        // The fragment class comes from the FragmentRouter service once, at construction, and
        // never changes afterwards.
        val fragmentRouter = AppJoint.service(FragmentRouter::class.java)
        fragmentClass = fragmentRouter.getFragmentClass()
    }

    override fun onSelected() {
        // Only acts when the fragment in R.id.k9 is an MvvmFragment whose state is at least 4 and
        // whose view model is an AdblockToolbarHost.
        val fragment = fragmentManager.findFragmentById(R.id.k9) as? MvvmFragment<*, *>
        fragment
            ?.takeIf { it.state >= 4 }
            ?.viewModel
            ?.let {
                (it as? AdblockToolbarHost)?.closeEvent
                    ?.value = Unit
            }
    }
}
