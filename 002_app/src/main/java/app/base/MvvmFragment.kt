/*
 * Abstract fragment base implementing PageView for data-binding pages, with the fragment lifecycle
 * driving the page hooks. onCreate runs attachPageFragment before super.onCreate. onCreateView
 * builds the view through createView and passes a non-null result to onView. onViewCreated runs
 * executeBindings, and onStart calls the onPostCreate hook. The page view model is held in vm,
 * which setViewModel assigns and getViewModel reads, so reading it before assignment throws.
 * Activity-level and page-level providers come from two different property delegates built on this
 * fragment.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding.base.ImageViewTag.bindToFragment
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.injection.ViewModelProviderHost
import androidx.lifecycle.AndroidViewModel
import app.ui.attachPageFragment as attachDH
import app.ui.getCurrentViewModel
import app.ui.getViewModel
import app.ui.inflatePageView
import app.ui.initPageLifecycle
import app.ui.observePageLiveData
import app.ui.getPageFragmentManager
import app.viewmodel.provider.FragmentMvvmViewModelProperty
import app.viewmodel.provider.FragmentViewModelProperty
import androidx.lifecycle.ViewModelStoreOwner
import app.binder.ScreenLifecycle
import toolbar3.ToolbarOwner
import app.binding4.getAppViewModel

abstract class MvvmFragment :
    Fragment(),
    PageView<PageViewModel<*>> {
    override val activityViewModelProvider: ViewModelProvider by FragmentMvvmViewModelProperty(
        this
    )

    override val currentPageViewModelProvider: ViewModelProvider by FragmentViewModelProperty(
        this
    )
    private lateinit var vm: PageViewModel<*>



    /**
     * Empty hook invoked from onStart, so it runs on every start, not only once after creation.
     */
    open fun onPostCreate() {

    }

    override fun executeBindings() {
    }

    override fun onStart() {
        super.onStart()
        onPostCreate()

    }

    override fun getPageArguments(): Bundle? {
        return arguments
    }

    override fun getViewModel(): PageViewModel<*> {
        return vm


    }

    override fun getAppViewModelProvider(): ViewModelProvider {
        return ViewModelProviderHost.locate().viewModelProvider
    }

    override fun getViewModelProvider2(): ViewModelProvider? {
        return null
    }

    override fun getActivityViewModelProvider2(): ViewModelProvider = activityViewModelProvider

    override fun getViewModelProvider(): ViewModelProvider = currentPageViewModelProvider

    override fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>, modelKey: String?): T {
        // Resolves to the app.ui getViewModel extension that takes a class and key.
        return getViewModel(modelClass, modelKey)
    }

    override fun <T : ViewModel> getCurrentPageViewModel(modelClass: Class<T>, modelKey: String?): T {
        return getCurrentViewModel(modelClass, modelKey)
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return getPageFragmentManager()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflatePageView(inflater, container)
    }

    /**
     * Adds no menu items itself. When the view model is a ToolbarOwner and the fragment is
     * attached to an activity, it only forwards that activity to onAttachActivity.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val viewModel = getViewModel()
        if (viewModel is ToolbarOwner<*>) {
            activity?.let { onAttachActivity(it) }
        }
    }

    open fun onAttachActivity(activity: Activity) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        executeBindings()
    }

    override fun observeData() {
        initPageLifecycle()
    }

    override fun onView(view: View) {
        bindToFragment(view, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setViewModel(viewModel: ScreenLifecycle) {
        // Throws ClassCastException for any ScreenLifecycle that is not a PageViewModel.
        this.vm = viewModel as PageViewModel<*>
    }


    override fun getLifecycleOwner(): ViewModelStoreOwner {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When createView returns null, onView is skipped and the fragment has no view, so
        // onViewCreated and its executeBindings call do not run.
        return createView(inflater, container)?.also { onView(it) }
    }

    override fun initPage(context: Context?, fm: FragmentManager, owner: LifecycleOwner) {
        observePageLiveData(context, fm, owner)
    }

    override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate, so attachPageFragment sees the fragment before the
        // framework's own creation work.
        attachDH()
        super.onCreate(bundle)
    }

    override fun <T : AndroidViewModel> createCreationExtras(modelClass: Class<T>, modelKey: String?): T {
        return getAppViewModel(modelClass, modelKey)
    }
}
