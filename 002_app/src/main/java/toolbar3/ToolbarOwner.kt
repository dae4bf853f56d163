package toolbar3

import androidx.fragment.app.Fragment
import app.binder.ViewModelOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import toolbarmodel.ToolbarViewModel

interface ToolbarOwner<T : ToolbarViewModel> : ViewModelOwner, LifecycleObserver {

    /**
     * Passes the toolbar flag to the owning fragment once it is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onToolbarCreate() {
        (viewModelStore as? Fragment)?.setHasOptionsMenu(shouldShowToolbar())
    }

    fun setItem(item: T)

    /**
     * Decides setHasOptionsMenu on create; the flag is applied only when the view model store is a
     * Fragment, otherwise nothing happens.
     */
    fun shouldShowToolbar(): Boolean
}
