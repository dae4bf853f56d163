/*
 * Binds the aliased toolbar interface to the item action model type and runs its toolbar setup
 * when ON_CREATE fires.
 */
package toolbar2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import toolbar3.ToolbarOwner as ToolbarBinder
import app.actions.ItemActionHandler as ToolbarModel

interface ToolbarOwner : ToolbarBinder<ToolbarModel> {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onToolbarCreate() {
        super.onToolbarCreate()
    }
}
