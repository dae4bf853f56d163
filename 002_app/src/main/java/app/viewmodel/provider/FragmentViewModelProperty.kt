package app.viewmodel.provider

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider as DataSource
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewModelProperty(
    private val fragment: Fragment
) : ReadOnlyProperty<Any?, DataSource> {

    /**
     * Created lazily, so the fragment must be usable as a DataSource owner by the time the
     * property is first read.
     */
    private val viewModelLazy = lazy { DataSource(fragment) }

    override fun getValue(thisRef: Any?, property: KProperty<*>): DataSource = viewModelLazy.value
}
