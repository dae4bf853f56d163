/*
 * Builds an entrance screen whose layout receives the child fragment manager plus fragment classes
 * and argument bundles taken from this fragment's arguments. The view model is the
 * HaveLoginHeadViewModel fetched through getCurrentPageViewModel. Every argument property is lazy
 * and used only by getLayoutConfig, so the arguments are first read when the layout config is
 * built.
 */
package entrance

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.MvvmFragment
import app.layout.LayoutConfig
import app.binder.ScreenLifecycle
import com.ixvonex.module.user_assets_impl.page.have_login.head.HaveLoginHeadViewModel
import free.pure.youtube.advanced.tuber.R

class EntranceFragment: MvvmFragment() {

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel(HaveLoginHeadViewModel::class.java, null)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }
    /**
     * Outside history entries are optional: a missing or wrong-typed value becomes null instead of
     * failing.
     */
    private val outsideHistoryClass: Class<*>? by lazy {
        arguments?.getSerializable("outsideHistoryClass") as? Class<*>
    }
    private val outsideHistoryData: Bundle? by lazy {
        arguments?.getParcelable("outsideHistoryData")
    }

     override fun getLayoutConfig(): LayoutConfig
        {
            // The numbers are binding slot ids; a pair sends a fragment class together with its
            // argument bundle to a single slot.
            return LayoutConfig(R.layout.ca, 33).apply {
                addBindingParam(10, childFragmentManager)
                addBindingParam(22, outsideHistoryClass to outsideHistoryData)
                addBindingParam(13, insideHistoryClass)
                addBindingParam(34, watchLaterClass to watchLaterData)
                addBindingParam(20, likeClass to likeData)
                addBindingParam(24, playlistTitleClass)
            }
        }

    /**
     * These entries are required: a missing class makes the cast throw, and a missing bundle makes
     * the !! throw, once getLayoutConfig reads them.
     */
    private val watchLaterClass: Class<out Fragment> by lazy {
        arguments?.getSerializable("watchLaterEntranceClass") as Class<out Fragment>
    }
    private val watchLaterData: Bundle by lazy {
        arguments?.getParcelable<Bundle>("watchLaterEntranceData")!!
    }
    private val likeClass: Class<out Fragment> by lazy {
        arguments?.getSerializable("likeEntranceClass") as Class<out Fragment>
    }
    private val likeData: Bundle by lazy {
        arguments?.getParcelable<Bundle>("likeEntranceData")!!
    }
    private val insideHistoryClass: Class<out Fragment> by lazy {
        arguments?.getSerializable("insideHistoryEntranceClass") as Class<out Fragment>
    }
    private val playlistTitleClass: Class<out Fragment> by lazy {
        arguments?.getSerializable("playlistTitleClass") as Class<out Fragment>
    }
}
