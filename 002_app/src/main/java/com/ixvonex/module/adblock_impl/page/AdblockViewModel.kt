package com.ixvonex.module.adblock_impl.page

import app.adblock2.AdblockFeature
import androidx.lifecycle.MutableLiveData
import com.ixvonex.base_impl.mvvm.PageViewModel
import app.config.ConfigCenter
import app.service.api.AdblockToolbarHost

class AdblockViewModel : PageViewModel<Any>(), AdblockToolbarHost {

    override val refreshTrigger = MutableLiveData(Unit)
    /**
     * Reads the switch once when the view model is built; the !! throws if the switch has no value
     * yet.
     */
    val adBlockEnabled = MutableLiveData(AdblockFeature().switchEnabled.value!!)
    /**
     * Uses postValue so the update is safe from whatever thread the config event bus calls back
     * on.
     */
    private val entryListener = { _: String, _: String ->
        adBlockEnabled.postValue(AdblockFeature().switchEnabled.value!!)
    }

    override fun onDestroy() {
        ConfigCenter.eventBus.addListener("adblock", "home_toolbar_entrance", entryListener)
    }

    override fun onStateRestored() {
        ConfigCenter.eventBus.removeListener("adblock", "home_toolbar_entrance", entryListener)
        if (adBlockEnabled.value == true)
            refreshTrigger.value = Unit
    }
}
