package provider

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The application-wide provider, for view models that outlive every screen.
 */
interface StoreProvider {
    fun getAppViewModelProvider(): ViewModelProvider

    fun <T : AndroidViewModel> createCreationExtras(modelClass: Class<T>, modelKey: String?): T
}
