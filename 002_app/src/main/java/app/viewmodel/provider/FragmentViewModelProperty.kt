package app.viewmodel.provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewModelProperty(
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, ViewModelProvider> {

    /**
     * Created lazily, so the fragment must be usable as a ViewModelProvider owner by the time the
     * property is first read.
     */
    private val viewModelLazy = lazy { ViewModelProvider(fragment) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): ViewModelProvider = viewModelLazy.value
}
