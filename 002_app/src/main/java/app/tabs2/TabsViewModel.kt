package app.tabs2

import androidx.lifecycle.LiveData

interface TabsViewModel {
    /**
     * Exposes the tab items as observable data rather than as a plain list.
     */
    val items: LiveData<List<ShareTabEntity>>
}
