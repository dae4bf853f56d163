/*
 * Abstract activity base that carries the PageInitializer contract for data-binding pages.
 * onCreate applies the saved locale, calls super, runs initPageLifecycle and initPage, then
 * inflates the layout from getLayoutConfig, binds the page view model and any extra variables, and
 * finally calls the executeBindings hook. The page view model lives in vm, which only setViewModel
 * writes and getViewModel reads, so it must be set before onCreate reaches the binding step or the
 * lateinit read throws. Both provider properties are delegated to ActivityViewModelProperty built
 * on this activity.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.injection.ViewModelProviderHost
import androidx.lifecycle.AndroidViewModel
import app.adblock.ResourceUtils
import app.ui.getCurrentViewModel
import app.ui.getViewModel
import app.ui.inflatePageView
import app.ui.initPageLifecycle
import app.ui.observePageLiveData
import app.viewmodel.provider.ActivityViewModelProperty
import androidx.lifecycle.ViewModelStoreOwner
import androidx.appcompat.app.AppCompatActivity
import app.binder.ScreenLifecycle
import app.binding4.getAppViewModel

abstract class MvvmActivity :
    AppCompatActivity(),
    PageInitializer<PageViewModel<*>> {

    override val activityViewModelProvider: ViewModelProvider by ActivityViewModelProperty(
        this
    )

    override val currentPageViewModelProvider: ViewModelProvider by ActivityViewModelProperty(
        this
    )

    private lateinit var vm: PageViewModel<*>

    override fun executeBindings() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the locale step comes before the framework's creation
        // work and the layout inflation below.
        with(ResourceUtils) { applySavedLocale() }
        super.onCreate(savedInstanceState)

        initPageLifecycle()
        initPage(this, supportFragmentManager, this)

        // inflate the page layout and bind the view model plus any extra variables
        val dataBindingConfig = getLayoutConfig()
        val binding: ViewDataBinding = DataBindingUtil.setContentView(this, dataBindingConfig.layoutRes)
        // Lets LiveData-backed expressions in the layout follow this activity's lifecycle.
        binding.setLifecycleOwner(this)
        binding.setVariable(dataBindingConfig.viewModelVariableId, getViewModel())
        val bindingParams = dataBindingConfig.extraBindings
        // extraBindings is walked by index, with each key used as a variable id and each value as
        // its content; an empty set adds nothing.
        for (i in 0 until bindingParams.size()) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
        // Called last so that overrides see every variable already set; here it does nothing.
        executeBindings()
    }

    override fun observeData() {
        initPageLifecycle()
    }

    override fun getPageArguments(): Bundle? {
        return intent?.extras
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

    /**
     * Resolves to the app.ui getViewModel extension that takes a class and key, not to the
     * no-argument member above.
     */
    override fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>, modelKey: String?): T {
        return getViewModel(modelClass, modelKey)
    }

    override fun <T : ViewModel> getCurrentPageViewModel(modelClass: Class<T>, modelKey: String?): T {
        return getCurrentViewModel(modelClass, modelKey)
    }

    override fun getLifecycleOwner(): ViewModelStoreOwner {
        return this
    }

    override fun getSupportFragmentManager(): FragmentManager {
        return super.getSupportFragmentManager()
    }
    @Suppress("UNCHECKED_CAST")
    override fun setViewModel(viewModel: ScreenLifecycle) {
        // A ScreenLifecycle that is not a PageViewModel fails here with ClassCastException.
        this.vm = viewModel as PageViewModel<*>
    }
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflatePageView(inflater, container)
    }

    override fun initPage(context: Context?, fm: FragmentManager, owner: LifecycleOwner) {
        observePageLiveData(context, fm, owner)
    }

    /**
     * Returns the view model that getAppViewModel resolves for the class and key; no extras object
     * is built.
     */
    override fun <T : AndroidViewModel> createCreationExtras(modelClass: Class<T>, modelKey: String?): T {
        return getAppViewModel(modelClass, modelKey)
    }
}
