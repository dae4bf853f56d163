/*
 * Read-only delegate that gives a fragment the ViewModelProvider of its MvvmActivity host, so the
 * fragment shares that activity's view models.
 */
package app.viewmodel.provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentMvvmViewModelProperty(
        private val fragment: Fragment
) : ReadOnlyProperty<Any?, ViewModelProvider> {

    /**
     * Runs on first read and needs the fragment attached, since requireContext throws otherwise. A
     * host that is not an MvvmActivity raises IllegalArgumentException, and because lazy keeps
     * only a successful result, a later read tries again.
     */
    private val viewModelLazy = lazy {
        val context = fragment.requireContext()
        if (context is MvvmActivity) {
            context.getViewModelProvider()
        } else {
            throw IllegalArgumentException("context not MVVMActivity,fragment:${fragment::class.java},activity:${fragment.activity?.javaClass}")
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): ViewModelProvider = viewModelLazy.value

}
