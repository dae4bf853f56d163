package helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import toolbaraction.ToolbarAction

/**
 * The host's toolbar state that a tab page writes: whether the toolbar shows, and the last toolbar
 * request (page class and tab name, the page's toolbar model, the action).
 */
class LifecycleHelper(
    private val toolbarVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(),
    private val toolbarEvent: MutableLiveData<Triple<Pair<Class<out Fragment>, String>, Any?, ToolbarAction>> = MutableLiveData()
) {

    fun getToolbarVisible(): MutableLiveData<Boolean> = toolbarVisible

    fun getToolbarEvent(): MutableLiveData<Triple<Pair<Class<out Fragment>, String>, Any?, ToolbarAction>> = toolbarEvent
}
