/*
 * Shows the like entrance screen with a view model from the host component's activity-level
 * provider, or from this fragment's own provider when no host is found. createViewModel wires
 * openLikeList to push a LikeListFragment onto the back stack and fills likeNumText from the
 * LikeNum argument.
 */
package like.entrance

import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.layout.LayoutConfig
import app.ui.findHostComponent
import app.ui.getResourceString
import app.viewmodel.provider.getCurrentPageViewModel
import com.ixvonex.module.like_impl.page.entrance.LikeEntranceViewModel
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import likelist.LikeListFragment

class LikeEntranceFragment : MvvmFragment() {

    /**
     * Read once on first access, and null when the arguments or the key are missing.
     */
    private val likeCountLazy = lazy {
        arguments?.getString("LikeNum")
    }

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.ck, 33)

    override fun getViewModelProvider(): ViewModelProvider {
        return (findHostComponent() ?: this).getActivityViewModelProvider2()
    }

    override fun createViewModel(): ScreenLifecycle {
        return getCurrentPageViewModel<LikeEntranceViewModel>().apply {
            // Uses add rather than replace, so the entrance fragment stays in fragment_holder and
            // back returns to it.
            openLikeList = {
                val transaction: FragmentTransaction = parentFragmentManager.beginTransaction()
                transaction.add(
                    com.ixvonex.extractor.host.nongp.R.id.fragment_holder,
                    LikeListFragment(),
                    LikeListFragment::class.java.name
                )
                transaction.addToBackStack(null as String?)
                transaction.commit()
            }

            // A null or blank count gives an empty string, while "12" becomes "12", a space, then
            // the resource string.
            likeNumText = likeCountLazy.value.takeIf {
                !it.isNullOrBlank()
            }?.let {
                "$it ${R.string.a1y.getResourceString()}"
            } ?: ""
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()


    }

    override fun onPostCreate() {


    }

}
