package app.viewmodel.provider

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel

/**
 * Looks up other view models by class; a non-null key keeps a separate instance per key.
 */
interface ProviderHolder : ProviderOwner {

    fun <T : ViewModel> getCurrentPageViewModel(modelClass: Class<T>, key: String? = null): T

    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>, key: String? = null): T

    fun <T : AndroidViewModel> getApplicationViewModel(modelClass: Class<T>, key: String?): T {
        val provider = getAppViewModelProvider()
        return if (key == null) provider.get(modelClass) else provider.get(key, modelClass)
    }
}
