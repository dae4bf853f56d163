package viewmodel

import androidx.lifecycle.AndroidViewModel
import provider.StoreProvider

/**
 * Gets [modelClass] from the application-wide provider, stored under [key] when one is given.
 */
@Suppress("UNCHECKED_CAST")
fun StoreProvider.getAppViewModel(modelClass: Class<*>, key: String?): AndroidViewModel {
    val provider = getAppViewModelProvider()
    val clazz = modelClass as Class<AndroidViewModel>
    return if (key == null) provider.get(clazz) else provider.get(key, clazz)
}
