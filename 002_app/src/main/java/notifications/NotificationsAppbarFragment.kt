/*
 * Hosts the notifications tab in a fragment whose layout holds one child container. When the
 * container is empty it is filled with a NotificationListFragment. The toolbar view model is
 * shared at activity scope and fetched lazily. Its title follows whichever child is current, so
 * the title is recomputed when the view is created and after every change to the child back stack.
 * Toolbar visibility follows the lifecycle: onResume asks ToolbarBindings to show it and onStop to
 * remove it. Back presses pop the child stack before the activity gets them.
 */
package notifications

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.attr.getDrawableByAttrRes
import app.base.MvvmFragment
import app.dimens.dpToPxRoundInt
import app.layout.LayoutConfig
import app.notification.ui.NotificationListFragment
import app.notification2.NotificationsToolbarFragment
import app.tabs.TabContract
import toolbar.ToolbarBindings
import toolbaraction.ToolbarAction
import com.ixvonex.module.app_notification.impl.ui.notifications.NotificationsViewModel
import com.ixvonex.module.app_notification.impl.ui.notifications.appbar.NotificationsToolbarViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import comment.fragment.Titled as TitleProvider
import free.pure.youtube.advanced.tuber.R
import ui.binding.FragmentContainerBinding as NotificationsAppbarBinding

class NotificationsAppbarFragment : MvvmFragment(),
    TabContract<NotificationsViewModel, NotificationsToolbarViewModel> {

    /**
     * Unique per instance, for example "NotificationsAppbar#12345", and returned as the tab name.
     */
    private val fragmentTag: String = TAG + "#" + System.identityHashCode(this)
    private val fragmentClass = NotificationsToolbarFragment::class.java
    /**
     * The lookup is deferred until first use in getNavigator or updateTitle, and later uses get
     * the same instance.
     */
    private val toolbarViewModel = lazy { getActivityViewModel(NotificationsToolbarViewModel::class.java) }
    lateinit var binding: NotificationsAppbarBinding

    companion object {
        private const val TAG = "NotificationsAppbar"

        fun newInstance(transmit: ILanvoTixTransmit): NotificationsAppbarFragment {
            val f = NotificationsAppbarFragment()
            f.arguments = Bundle().apply {
                // Same key as LanvoTixTransmitManager.toBundle, so fromBundle can read these
                // arguments back.
                putSerializable("data_buried_point_params", transmit)
            }
            return f
        }
    }

    override fun createViewModel() = getActivityViewModel(NotificationsViewModel::class.java)

    override fun getLayoutConfig() = LayoutConfig(R.layout.notifications_appbar, 33)

    override fun getNavigator() = toolbarViewModel.value

    override fun setCallbacks(action: ToolbarAction) {
        ToolbarBindings.dispatchToolbarAction(this, action)
    }

    override fun onAttachActivity(activity: Activity) {
        ToolbarBindings.bindTabToolbar(this, activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()

        // The !! throws if the view was not inflated through data binding. binding must be
        // assigned before updateTitle reads the container id.
        binding = DataBindingUtil.getBinding<NotificationsAppbarBinding>(view)!!

        // The toolbar shadow from the theme attribute, if it resolves, spans its intrinsic width
        // and is 2dp tall, and is drawn along the top edge of the container as its foreground.
        val sep = binding.fragmentContainer.getDrawableByAttrRes(com.ixvonex.extractor.host.nongp.R.attr.toolbar_shadow)?.apply {
            setBounds(0, 0, intrinsicWidth, 2f.dpToPxRoundInt())
        }
        binding.fragmentContainer.apply {
            foreground = sep
            foregroundGravity = Gravity.TOP
        }
        val fragmentManager = childFragmentManager
        // The list is added only to an empty container, so a child restored after recreation is
        // kept instead of a second list being stacked on it.
        if (fragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            childFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(binding.fragmentContainer.id, NotificationListFragment(), "notification_list_tag")
                // commitNow runs synchronously, so updateTitle below already finds the list
                // fragment in the container.
                commitNow()
            }
        }
        updateTitle()
        // Each push or pop on the child back stack refreshes the title.
        fragmentManager.addOnBackStackChangedListener {
            updateTitle()
        }

        // Pop the child back stack first; once it is empty, let the activity handle back
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // popBackStackImmediate returns false when there was nothing to pop. The callback then
            // unregisters itself before calling onBackPressed, so the press goes to the next
            // handler instead of coming back here.
            if (!childFragmentManager.popBackStackImmediate()) {
                remove()
                activity?.onBackPressed()
            }
        }
    }

    private fun updateTitle() {
        val current = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
        // Uses the current child's title when the child implements TitleProvider, otherwise the
        // fixed notifications title string.
        toolbarViewModel.value.titleText.setValue(if (current is TitleProvider) current.title else getString(R.string.notifications_title))
    }

    override fun getFragmentClass(): Class<out Fragment> = fragmentClass

    override fun onStop() {
        super.onStop()

        // Paired with the Show request in onResume, so the toolbar is only requested while this
        // fragment is resumed.
        setCallbacks(ToolbarAction.Remove)
    }

    override fun onResume() {
        super.onResume()

        setCallbacks(ToolbarAction.Show)
    }

    override fun onPostCreate() {

    }

    override fun getTabName() = fragmentTag

    /**
     * The page's toolbar requests go to the main screen's custom toolbar holder.
     */
    override fun getLifecycleHelper() = ToolbarBindings.createToolbarHelper(this)
}
