/*
 * Shows the notification list in a recycler view backed by NotificationListViewModel and turns the
 * view model's one-shot UI actions into navigation. Opening a comment replaces this fragment in
 * its container with a comment fragment and adds it to the back stack. Opening a video hands the
 * URL to the parent fragment through the same AppJoint service. Showing options opens a dialog
 * anchored to the tapped view. Both kinds of navigation get a fresh transmit created with the
 * source "notifications".
 */
package app.notification.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.MvvmFragment
import app.binder.EventObserver
import io.github.prototypez.appjoint.AppJoint
import app.notification.NotificationOptionsDialog
import app.binding.fragment.BindingAdapters
import app.ytb.createLayoutConfig
import app.ytb.ContentHost
import lanvotix.LanvoTixTransmitManager
import comment.fragment.CommentFragmentFactory as INotificationNavHost
import com.ixvonex.module.app_notification.impl.ui.list.NotificationListViewModel
import free.pure.youtube.advanced.tuber.R
import ui.binding.ListBindingBase

class NotificationListFragment : MvvmFragment(),
    ContentHost {
    /**
     * Built on the first options action, then reused for later ones.
     */
    private val adapterLazy = lazy {
        NotificationOptionsDialog(this)
    }

    override val layoutId = R.layout.gq
    /**
     * Lazy because requireContext needs the fragment attached. The same manager is set on the
     * recycler view and returned by getLayoutManager.
     */
    private val layoutManagerLazy = lazy { LinearLayoutManager(requireContext()) }
    private lateinit var binding: ListBindingBase

    override fun createViewModel() = getCurrentPageViewModel(NotificationListViewModel::class.java)
    override fun onStart() {
        super.onStart()
    }

    override val layoutIds = intArrayOf(R.layout.gr)

    override fun onPostCreate() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()

        // The !! throws if no data binding is attached to the view.
        binding = DataBindingUtil.getBinding(view)!!

        binding.recyclerView.apply {
            layoutManager = layoutManagerLazy.value
        }
        // The list loads its first page once its view exists.
        (getViewModel() as NotificationListViewModel).onViewCreated(view)

        (getViewModel() as NotificationListViewModel).events.observe(viewLifecycleOwner, EventObserver<NotificationListViewModel.UiAction> {
            when (it) {
                is NotificationListViewModel.UiAction.OpenComment -> {
                    parentFragmentManager.beginTransaction().apply {
                        // Uses this fragment's own id, so the comment fragment takes its place,
                        // and Back returns to the list.
                        replace(
                            id,
                            AppJoint.service(INotificationNavHost::class.java).createFragment(
                                it.params,
                                LanvoTixTransmitManager.createTransmit("notifications")
                            )
                        )

                        addToBackStack(null)
                    }.commit()
                }
                is NotificationListViewModel.UiAction.ShowOptions -> {
                    // If the anchor is no longer available, the action is dropped without showing
                    // anything.
                    val anchorView = it.anchor.get() ?: return@EventObserver

                    // An anchor that has not been laid out has no position yet, so the options are
                    // not shown for it.
                    if (ViewCompat.isLaidOut(anchorView)) {
                        adapterLazy.value.bindFromAdapter(
                            it.options,
                            anchorView,
                            it.onOptionClick
                        )
                    }
                }
                is NotificationListViewModel.UiAction.OpenVideo -> {
                    AppJoint.service(INotificationNavHost::class.java)
                        .bind(requireParentFragment(), it.item.videoUrl, "", LanvoTixTransmitManager.createTransmit("notifications"))
                }
            }
        })
    }

    override fun getErrorStateId() = 19
    override fun getLayoutConfig() = BindingAdapters.createLayoutConfig(this)
    override fun getEmptyStateId() = 18
    override fun getLoadingStateId() = 11
    override fun getNoNetworkStateId() = 12
    override fun getBindingVariableId() = 33
    override fun getRefreshStateId() = 15

    override val itemDecoration: RecyclerView.ItemDecoration? = null

    override fun getLayoutManager(): RecyclerView.LayoutManager = layoutManagerLazy.value

    override fun onDestroyView() {
        // Detaches the shared layout manager so it can be given to the new RecyclerView when the
        // view is recreated. A LayoutManager can belong to only one RecyclerView at a time.
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
    }
    override val fragmentManager2: FragmentManager? = null

    override fun getFragmentInfo(): Pair<Class<out Fragment>, Bundle>? {
        return null
    }
}
