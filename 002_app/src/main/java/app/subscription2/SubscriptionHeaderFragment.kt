/*
 * Displays a horizontally scrolling list of channel items and hands its layout and list settings
 * to the base fragment as fixed values. createViewModel passes the channel list from the fragment
 * arguments to a SubscriptionHeaderViewModel and gives it a callback that opens
 * SubscriptionListFragment. onViewCreated then casts getViewModel() back to that type to pass it
 * the view.
 */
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
import androidx.fragment.app.FragmentManager
import app.subscription3.SubscriptionListFragment
import items.ChannelItem
import com.ixvonex.extractor.host.nongp.R
import com.ixvonex.module.subscription_impl.subscription.content.header.SubscriptionHeaderViewModel
import app.layout.LayoutConfig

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
        // A one-element array that holds a layout resource id.
        return intArrayOf(free.pure.youtube.advanced.tuber.R.layout.el)
    }

    override fun getLayoutConfig(): LayoutConfig {
        return super<SubscriptionViewConfig>.getLayoutConfig()
    }

    override fun getFragmentClassAndArgs(): Pair<Class<out Fragment?>, Bundle?>? {
        return null
    }

    override fun getViewModelFactory(): FragmentManager? {
        return null
    }

    override fun getLoadingLayoutId(): Int {
        return free.pure.youtube.advanced.tuber.R.layout.d6
    }

    override fun getEmptyLayoutId(): Int {
        return -1
    }

    override fun getEmptyTextId(): Int {
        return 15
    }

    override fun getItemLayoutId(): Int {
        return -1
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first adapter position gets a 9dp left gap, and every item gets 12dp on
                // the right, e.g. three items get 9dp before the first and 12dp after each. A view
                // with no adapter position reports -1 and gets only the right gap.
                val index = parent.getChildAdapterPosition(view)
                if (index == 0) {
                    outRect.left = BindingAdapters.dpToPx(requireContext(), 9f)
                }
                outRect.right = BindingAdapters.dpToPx(requireContext(), 12f)
            }
        }
    }

    /**
     * Builds a new manager on each call and needs the fragment to be attached, because
     * requireContext throws otherwise.
     */
    override fun getItemAnimator(): RecyclerView.LayoutManager? {
        // The manager scrolls horizontally and is not reversed.
        return LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        )
    }

    override fun createViewModel(): ScreenLifecycle? {
        val viewModel =
            getCurrentPageViewModel(SubscriptionHeaderViewModel::class.java)
        val args = arguments
        @Suppress("UNCHECKED_CAST")
        viewModel.headerItems = (if (args != null) args.getSerializable(
            "KEY_SUBSCRIPTION_HEADER"
        ) else null) as? List<ChannelItem>
        // add keeps any fragment already in fragment_holder beneath the new list, and the
        // back-stack entry lets Back remove it again.
        viewModel.addHeaderCallback = {
            val fManager = requireActivity().supportFragmentManager
            val transaction = fManager.beginTransaction()
            val fragment = SubscriptionListFragment()
            transaction.add(R.id.fragment_holder, fragment, fragment.javaClass.getName())
            transaction.addToBackStack(null as String?)
            transaction.commit()
        }
        return viewModel
    }

    /** The channels show once their list is there. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getViewModel() as SubscriptionHeaderViewModel).onViewCreated(view)
    }

    override fun onPostCreate() {
    }

    override fun onStart() {
        super.onStart()
    }
}
