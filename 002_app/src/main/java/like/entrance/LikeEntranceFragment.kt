package like.entrance

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.ui.findHostComponent
import app.ui.getResourceString
import com.ixvonex.module.like_impl.page.entrance.LikeEntranceViewModel
import free.pure.youtube.advanced.tuber.R
import h1.w_2
import app.lifecycle2.w0_2
import likelist.LikeListFragment

class LikeEntranceFragment : MvvmFragment() {

    /**
     * Read once from the fragment arguments; later argument changes are not picked up.
     */
    private val likeCountLazy = lazy {
        f_3?.getString("LikeNum")
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.ck, 33)

    override fun getViewModelProvider(): w0_2 {
        return (findHostComponent() ?: this).getActivityViewModelProvider()
    }

    override fun createMainViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel<LikeEntranceViewModel>().apply {
            // Adds the list on the fragment holder and puts it on the back stack, so Back returns
            // to this page.
            openLikeList = {
                val transaction: w_2 = h1.a(y0())
                transaction.a(
                    com.ixvonex.extractor.host.nongp.R.id.fragment_holder,
                    LikeListFragment(),
                    LikeListFragment::class.java.name, 1
                )
                transaction.a(null as String?)
                transaction.a()
            }

            // Blank or missing counts give an empty label instead of a bare unit string, for
            // example "12 " plus the resource text.
            likeNumText = likeCountLazy.value.takeIf {
                !it.isNullOrBlank()
            }?.let {
                "$it ${getResourceString(R.string.a1y)}"
            } ?: ""
        }
    }


    override fun P0() {
        super.P0()


    }

    override fun onPostCreate() {


    }

}
