package provider

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The application-wide provider, for view models that outlive every screen.
 */
interface StoreProvider {
    fun getAppViewModelProvider(): ViewModelProvider

    fun createCreationExtras(modelClass: Class<*>, modelKey: String?): AndroidViewModel
}
