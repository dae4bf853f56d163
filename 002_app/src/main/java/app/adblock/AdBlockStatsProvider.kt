/*
 * Exposes the saved blocked-ad counts from AdCounter through the AdBlockState interface, and shows
 * a toast on some increments.
 */
package app.adblock

import app.lifecycle2.showToastText
import free.pure.youtube.advanced.tuber.R
import app.service.api.AdBlockState

object AdBlockStatsProvider : AdBlockState {
    override fun getState() = AdCounter.getTodayBlockAdNum()

    override fun reset() {
        AdCounter.incrementBlockAdCount()
        // The count has already been incremented here, so totals of 1, 6, 11 and so on leave
        // remainder 1 and show the toast.
        if (AdCounter.getBlockAdNum() % 5 == 1) {
            showToastText(AdblockApplication.app.getString(R.string.uz, AdblockApplication.app.getString(me.jessyan.retrofiturlmanager.R.string.app_name)), 1, AdblockApplication.app)
        }
    }

    override fun getCount() = AdCounter.getBlockAdNum()
}
