/*
 * Page view model that tracks whether the adblock switch is on and signals result refreshes. From
 * state restore until destroy it listens to the adblock config key home_toolbar_entrance and
 * re-reads the switch on each change. Restoring also fires refreshTrigger when the switch is on.
 */
package com.ixvonex.module.adblock_impl.page

import app.adblock2.AdblockFeature
import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.config.ConfigCenter
import app.service.api.AdblockToolbarHost

class AdblockViewModel : PageViewModel<Any>(), AdblockToolbarHost {

    val refreshTrigger = MutableLiveData(Unit)
    override fun getResultFlow() = refreshTrigger
    /**
     * Reads the switch once when the view model is built.
     */
    val adBlockEnabled = MutableLiveData(AdblockFeature().switchEnabled)
    /**
     * postValue lets this update the LiveData from any thread.
     */
    private val entryListener = { _: String, _: String ->
        adBlockEnabled.postValue(AdblockFeature().switchEnabled)
    }

    override fun onDestroy() {
        ConfigCenter.getInstance().removeListener("adblock", "home_toolbar_entrance", entryListener)
    }

    override fun onStateRestored() {
        ConfigCenter.getInstance().addListener("adblock", "home_toolbar_entrance", entryListener)
        if (adBlockEnabled.value == true)
            refreshTrigger.value = Unit
    }
}
