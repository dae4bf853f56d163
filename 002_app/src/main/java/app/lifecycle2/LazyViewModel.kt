/*
 * Implements Kotlin's Lazy for a ViewModel. The first read of value calls both producers, asks a
 * ViewModelProvider for the class, and caches the result for later reads.
 */
package app.lifecycle2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import kotlin.reflect.KClass

class LazyViewModel<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {

    private var viewModel: VM? = null

    override val value: VM
        get() {
            // The producers run only while nothing is cached. The provider hands back the store's
            // existing instance for this class if the store already holds one.
            return viewModel ?: kotlin.run {
                val factory = factoryProducer()
                val store = storeProducer()
                return ViewModelProvider(store, factory)[viewModelClass.java].also {
                    viewModel = it
                }
            }
        }

    override fun isInitialized(): Boolean = viewModel != null
}
