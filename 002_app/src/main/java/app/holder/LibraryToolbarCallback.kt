/*
 * Declares a toolbar owner for TabPresenter, with a static ON_CREATE lifecycle handler that
 * forwards to the callback's onToolbarCreate.
 */
package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.nav.TabPresenter
import toolbar3.ToolbarOwner

interface LibraryToolbarCallback : ToolbarOwner<TabPresenter> {
    object ToolbarDefaults {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        @JvmStatic
        fun onToolbarCreate(
            callback: LibraryToolbarCallback,
        ) {
            callback.onToolbarCreate()
        }
    }
}
