package app.subscription2

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.ScreenLifecycle
import app.binding.fragment.BindingAdapters
import app.binding.handler.SubscriptionViewConfig
import app.subscription3.SubscriptionListFragment
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.subscription_impl.subscription.content.header.SubscriptionHeaderViewModel
import h1.p_2
import h1.w_2
import layoutconfig.LayoutConfig

class SubscriptionHeaderFragment : MvvmFragment(), SubscriptionViewConfig {

    override fun getColumnCount(): Int {
        return 33
    }

    override fun getSpanCount(): Int {
        return 19
    }

    override fun getDividerHeight(): Int {
        return 18
    }

    override fun getPaddings(): IntArray {
        return intArrayOf(free.pure.youtube.advanced.tuber.R.layout.el)
    }

    override fun getLayoutConfig(): LayoutConfig {
        return BindingAdapters.layoutConfigOf(this)
    }

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment?>, Bundle?>? {
        return null
    }

    override fun getViewModelFactory(): p_2? {
        return null
    }

    override fun getLoadingLayoutId(): Int {
        return free.pure.youtube.advanced.tuber.R.layout.d6
    }

    override fun getEmptyLayoutId(): Int {
        // A negative id is returned for the empty and item layouts.
        return -1
    }

    override fun getEmptyTextId(): Int {
        return 15
    }

    override fun getItemLayoutId(): Int {
        return -1
    }

    override fun getItemAnimator(): RecyclerView.n_2? {
        return object : RecyclerView.n_2() {
            override fun a(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.z_2
            ) {
                // Only the first adapter item gets a 9dp left inset; every item gets a 12dp right
                // inset.
                val index = parent.getChildAdapterPosition(view)
                if (index == 0) {
                    outRect.left = BindingAdapters.dpToPx(t0(), 9f)
                }
                outRect.right = BindingAdapters.dpToPx(t0(), 12f)
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.o_2? {
        // The t0() result is discarded; the manager scrolls horizontally and is not reversed.
        t0()
        return LinearLayoutManager(
            LinearLayoutManager.HORIZONTAL, false
        )
    }

    override fun createViewModel(): ScreenLifecycle? {
        val viewModel =
            getCurrentPageViewModel(SubscriptionHeaderViewModel::class.java)
        val args = f
        // If arguments are missing or the entry is not a List, headerItems becomes null.
        viewModel.headerItems = (if (args != null) args.getSerializable(
            "KEY_SUBSCRIPTION_HEADER"
        ) else null) as? List<*>
        // Adds SubscriptionListFragment to fragment_holder and puts the transaction on the back
        // stack with no name.
        viewModel.addHeaderCallback = {
            val fManager = y0()
            val transaction: w_2 = h1.a(fManager)
            val fragment = SubscriptionListFragment()
            transaction.a(R.id.fragment_holder, fragment, fragment.javaClass.getName(), 1)
            transaction.a(null as String?)
            transaction.a()
        }
        return viewModel
    }

    override fun Z0() {
    }

    override fun P0() {
        super.P0()
    }
}
