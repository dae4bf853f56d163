package library

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.backpress.BackPressable
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import com.ixvonex.module.user_assets_impl.page.have_login.HaveLoginViewModel
import entrance.EntranceFragment
import free.pure.youtube.advanced.tuber.R

/**
 * The library of a signed-in user (fragment_have_login); the fragment manager goes to the binding
 * as variable 10, so the layout can host the playlist list with its entrances.
 */
class HaveLoginFragment : MvvmFragment(), BackPressable {

    override fun createViewModel(): ScreenLifecycle =
        getCurrentPageViewModel(HaveLoginViewModel::class.java, null)

    override fun getLayoutConfig(): LayoutConfig =
        LayoutConfig(R.layout.c_, 33).addBindingParam(10, childFragmentManager)

    /**
     * An entrance's page opens in the head's holder, the list's first row: while one is open, the
     * holder is as tall as the tab, so the playlist rows under the head stay below the page.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is EntranceFragment) f.childFragmentManager.addOnBackStackChangedListener {
                    val open = f.childFragmentManager.backStackEntryCount > 0
                    v.findViewById<View>(R.id.fragment_holder)?.minimumHeight = if (open) view?.height ?: 0 else 0
                }
            }
        }, false)
    }

    /**
     * The library tab hands back on to this page (its tagged child): back closes the page an
     * entrance opened over the sections (the head's fragment holder), while one is open.
     */
    override fun onBackPressed(): Boolean =
        childFragmentManager.fragments.filterIsInstance<EntranceFragment>().map { it.childFragmentManager }
            .firstOrNull { it.backStackEntryCount > 0 }?.run { popBackStack(); true } ?: false
}
