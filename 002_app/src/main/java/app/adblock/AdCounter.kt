/*
 * Keeps an all-time count and a per-day count of blocked ads in the ad_block config. The per-day
 * count is set back to zero only when a read sees a new date.
 */
package app.adblock

import common.getPrefString
import app.config3.ConfigSource
import java.util.Calendar

object AdCounter {
    private val prefs = ConfigSource.getConfig("ad_block")

    fun getBlockAdNum(): Int = prefs.getInt(BLOCK_AD_NUM, 0)

    fun getTodayBlockAdNum(): Int {
        val cal = Calendar.getInstance()
        // Calendar months start at 0, so +1 gives the usual month number. The fields are not
        // zero-padded.
        val date = "${cal.get(Calendar.YEAR)}-${cal.get(Calendar.MONTH) + 1}-${cal.get(Calendar.DATE)}"
        val recordDate = prefs.getPrefString(TODAY)
        if (recordDate != date) {
            prefs.putString(TODAY, date)
            prefs.putInt(TOAY_BLOCK_AD_NUM, 0)
        }
        return prefs.getInt(TOAY_BLOCK_AD_NUM, 0)
    }

    @Synchronized
    fun incrementBlockAdCount() {
        prefs.putInt(BLOCK_AD_NUM, getBlockAdNum() + 1)
        // Going through getTodayBlockAdNum first applies any day rollover, so the first block on a
        // new day stores 1.
        prefs.putInt(TOAY_BLOCK_AD_NUM, getTodayBlockAdNum() + 1)
    }

    private const val BLOCK_AD_NUM = "block_ad_num"
    private const val TODAY = "today"
    private const val TOAY_BLOCK_AD_NUM = "today_block_ad_num"
}
