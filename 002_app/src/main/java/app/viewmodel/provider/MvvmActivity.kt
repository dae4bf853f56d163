/*
 * Contract for an activity that owns view models and hands out typed view models and
 * ViewModelProviders; FragmentMvvmViewModelProperty depends on it.
 */
package app.viewmodel.provider

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

interface MvvmActivity : ViewModelStoreOwner {

    /**
     * Both typed lookups take an optional name, null by default, along with the view model class.
     */
    fun <T : ViewModel> getCurrentPageViewModel(clazz: Class<T>, name: String? = null): T

    fun <T : ViewModel> getActivityViewModel(clazz: Class<T>, name: String? = null): T

    /**
     * getActivityViewModelProvider2 and getViewModelProvider both return a ViewModelProvider;
     * FragmentMvvmViewModelProperty reads only the latter.
     */
    fun getActivityViewModelProvider2(): ViewModelProvider

    fun getViewModelProvider(): ViewModelProvider
}
