package app.layout

import android.util.SparseArray

/**
 * A page's layout and the binding variable that receives its view model; extra variables are
 * set on the binding after the view model, in the order they were added.
 */
class LayoutConfig(val layoutRes: Int, val viewModelVariableId: Int) {

    val extraBindings = SparseArray<Any?>()

    fun addBindingParam(variableId: Int, value: Any?): LayoutConfig {
        extraBindings.put(variableId, value)
        return this
    }
}
