/*
 * Concrete bottom-bar page built on MvvmFragment. It supplies the layout ids, the layout config,
 * the tab count and gravity, and the flex parameters for each tab. It also creates a view model
 * that is wired to the parent fragment manager.
 */
package main.bottom_tab

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.base.MvvmFragment
import com.welsabex.ixvonex.main.bottom_tab.MainBottomTabViewModel
import com.google.android.flexbox.FlexboxLayout
import app.layout.LayoutConfig
import free.pure.youtube.advanced.tuber.R
import app.binder.ScreenLifecycle
import app.demo.binding.OptionDialogHost
import app.binding4.toTrackingEvent

class MainBottomTabFragment :
    MvvmFragment(),
    OptionDialogHost {

    override fun getLayoutId(): Int = R.layout.e_

    override fun onPostCreate() {
        super.onPostCreate()

    }

    override fun getTabLayoutId(): Int {
        return R.layout.ce
    }

    override fun getBrVariable(): Int {
        return 33
    }

    override fun getLayoutConfig(): LayoutConfig {
        return toTrackingEvent()
    }


    override fun getSpanCount() = 10

    override fun getTabFragmentManager(): FragmentManager? = null

    override fun getTabGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutParamsInitializer(): (FlexboxLayout.LayoutParams) -> Unit {
        // every tab stretches evenly across the bar and fills its height
        return { params ->
            params.flexGrow =1.0f
            // A zero base width leaves all the room to flexGrow, so four tabs at 1.0 each take a
            // quarter of the bar.
            params.width = 0
            params.height = FlexboxLayout.LayoutParams.MATCH_PARENT
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun getTabCount() =4
    override fun createViewModel(): ScreenLifecycle {
        val viewModel = getActivityViewModel(MainBottomTabViewModel::class.java) as MainBottomTabViewModel
        // parentFragmentManager throws IllegalStateException if the fragment is not yet added, so
        // this must only be called while the fragment is attached.
        viewModel.fragmentManager = parentFragmentManager
        return viewModel
    }
}
