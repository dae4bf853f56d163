package entrance

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.MvvmFragment
import binding.LayoutConfig
import com.ixvonex.module.user_assets_impl.page.have_login.head.HaveLoginHeadViewModel
import free.pure.youtube.advanced.tuber.R

class EntranceFragment: MvvmFragment() {

    override fun createViewModel(): HaveLoginHeadViewModel {
        return getViewModel(HaveLoginHeadViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPostCreate() {

    }
    /**
     * The outside-history entries are optional: a missing or wrongly typed argument gives null
     * instead of throwing.
     */
    private val outsideHistoryClass: Class<*>? by lazy {
        arguments?.getSerializable("outsideHistoryClass") as? Class<*>
    }
    private val outsideHistoryData: Bundle? by lazy {
        arguments?.getParcelable("outsideHistoryData")
    }

     /**
      * Reading this getter forces every lazy argument below it. A missing watch-later, like,
      * inside-history or playlist-title class makes the cast fail; a missing watch-later or like
      * bundle fails the !! check. Each add pairs a binding slot id with its value.
      */
     override val layoutConfig: LayoutConfig
        get() {
            return LayoutConfig(R.layout.ca, 33).apply {
                add(10, pageHost)
                add(22, outsideHistoryClass to outsideHistoryData)
                add(13, insideHistoryClass)
                add(34, watchLaterClass to watchLaterData)
                add(20, likeClass to likeData)
                add(24, playlistTitleClass)
            }
        }

    /**
     * The lazy delegates read arguments on first access only, so arguments must be set before
     * layoutConfig is built.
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
