package app.notification.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.EventObserver
import app.joint.ServiceRegistry
import app.notification.NotificationOptionsDialog
import app.page.createLayoutConfig
import app.ytb.ContentHost
import lanvotix.LanvoTixTransmitManager
import comment.fragment.INotificationNavHost
import com.ixvonex.module.app_notification.impl.ui.list.NotificationListViewModel
import free.pure.youtube.advanced.tuber.R
import ui.binding.ListBindingBase

class NotificationListFragment : MvvmFragment(),
    ContentHost {
    private val adapterLazy = lazy {
        NotificationOptionsDialog(this)
    }

    private val layoutResId = R.layout.gq
    /**
     * Lazy because requireContext is only valid once the fragment is attached; the same manager is
     * used here and in getLayoutManager.
     */
    private val layoutManagerLazy = lazy { LinearLayoutManager(requireContext()) }
    private lateinit var binding: ListBindingBase

    override fun createViewModel() = getCurrentPageViewModel(NotificationListViewModel::class.java)
    override fun onStart() {
        super.onStart()
    }

    override fun getLayoutIds(): IntArray {
        return intArrayOf(R.layout.gr)
    }

    override fun onPostCreate() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()

        // The binding must already exist here, which executeBindings above is expected to ensure;
        // otherwise the !! throws.
        binding = DataBindingUtil.getBinding(view)!!

        binding.recyclerView.apply {
            layoutManager = layoutManagerLazy.value
        }

        (getViewModel() as NotificationListViewModel).events.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is NotificationListViewModel.UiAction.OpenComment -> {
                    // Puts the comment page in this fragment's own container id and adds it to the
                    // back stack, so Back returns to the list.
                    parentFragmentManager.commit {
                        replace(
                            id,
                            ServiceRegistry.service(INotificationNavHost::class.java).createFragment(
                                it.params,
                                LanvoTixTransmitManager.newTransmit("notifications")
                            )
                        )

                        addToBackStack(null)
                    }
                }
                is NotificationListViewModel.UiAction.ShowOptions -> {
                    // The anchor is held weakly; if its view is gone, the options are skipped.
                    val anchorView = it.anchor.get() ?: return@EventObserver

                    // Only shows the options once the anchor has been laid out, because
                    // positioning needs its measured bounds.
                    if (ViewCompat.isLaidOut(anchorView)) {
                        adapterLazy.value.bindFromAdapter(
                            it.options,
                            anchorView,
                            it.onOptionClick
                        )
                    }
                }
                is NotificationListViewModel.UiAction.OpenVideo -> {
                    // Opens the video through the parent fragment, with an empty string as the
                    // third argument and a "notifications" transmit.
                    ServiceRegistry.service(INotificationNavHost::class.java)
                        .bind(requireParentFragment(), it.item.videoUrl, "", LanvoTixTransmitManager.newTransmit("notifications"))
                }
            }
        })
    }

    /**
     * These ids must match the variables declared in the bound layouts; if the layout variables
     * change, the ids must change too.
     */
    override fun getErrorVariableId() = 19
    override fun getLayoutConfig() = createLayoutConfig()
    override fun getPagingVariableId() = 18
    override fun getListVariableId() = 11
    override fun getEmptyVariableId() = 12
    override fun getTitleVariableId() = 33
    override fun getItemsVariableId() = 15

    override fun getLayoutId() = layoutResId

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager = layoutManagerLazy.value
    override fun getHostFragmentManager(): FragmentManager? {
        return null
    }

    override fun getDestination(): Pair<Class<out Fragment?>?, Bundle?>? {
        return null
    }
}
