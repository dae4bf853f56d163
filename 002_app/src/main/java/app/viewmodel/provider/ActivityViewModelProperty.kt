package app.viewmodel.provider

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider as DataSource
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityViewModelProperty(
    private val activity: ComponentActivity
) : ReadOnlyProperty<Any?, DataSource> {

    /**
     * Built on first read and then reused, so every delegate read returns the same DataSource for
     * this activity.
     */
    private val viewModelLazy = lazy { DataSource(activity) }

    /**
     * Exposes the same instance the delegate returns, for callers that are not using property
     * delegation.
     */
    fun getViewModel(): DataSource {
        return viewModelLazy.value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): DataSource = getViewModel()

}
