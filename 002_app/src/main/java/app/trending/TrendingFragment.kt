package app.trending

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.ixvonex.module.trending_impl.trending.TrendingViewModel

import free.pure.youtube.advanced.tuber.R

import app.base.MvvmFragment
import app.binding.fragment.BindingAdapters
import app.databinding.base.ViewCallback
import app.layout.LayoutConfig
import app.page.Page
import app.viewmodel.BaseViewModel

internal class TrendingFragment: MvvmFragment(), Page {
    /**
     * The single row layout used for list items; it is the same layout that VideoItemModel
     * returns.
     */
    private val layoutIds = intArrayOf(
        R.layout.er
    )

    /**
     * Binding variable ids must match the ids generated for the layout; a wrong id makes the
     * binding ignore the value.
     */
    override fun modelVariableId(): Int = 19

    override fun lifecycleOwnerVariableId(): Int = 18

    override fun clickHandler(): h1.p? = null

    /**
     * Shared with the activity, so other pages of the same activity see the same trending state.
     */
    override fun provideViewModel(): BaseViewModel = getActivityViewModel(TrendingViewModel::class.java)

    override fun itemInitializerVariableId(): Int = 11

    override fun onStart() {
        super.onStart()
    }

    override fun clickHandlerVariableId(): Int = 12

    override fun layoutManager(): RecyclerView.o? = null

    override fun onPostCreate() {
    }

    // Lets a hosting fragment that handles views take over; otherwise falls back to the default handling.
    override fun onView(view: View) {
        // If F is a ViewCallback, it handles the view in place of the default handling.
        F.let {
            if (it is ViewCallback) it.onView(view) else super.onView(view)
        }
    }

    override fun itemDecoration(): RecyclerView.n? = null

    override fun itemLayouts(): IntArray? = layoutIds

    override fun viewModelVariableId(): Int = 33

    override fun layoutId(): Int = R.layout.bs

    override fun childFragment(): Pair<Class<out Fragment>, Bundle>? {
        return null;
    }

    override fun layoutConfig(): LayoutConfig = BindingAdapters.defaultLayoutConfig(this)

    override fun itemClickHandlerVariableId(): Int = 15
}
