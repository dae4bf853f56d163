package app.viewmodel.provider

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewModelProperty(
    private val activity: ComponentActivity
) : ReadOnlyProperty<Any?, ViewModelProvider> {

    /**
     * Built on first read and then reused, so every delegate read returns the same ViewModelProvider for
     * this activity.
     */
    private val viewModelLazy = lazy { ViewModelProvider(activity) }

    /**
     * Exposes the same instance the delegate returns, for callers that are not using property
     * delegation.
     */
    fun getViewModel(): ViewModelProvider {
        return viewModelLazy.value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): ViewModelProvider = getViewModel()

}
