package app.syberio

import common.getPrefLong

/**
 * When the user last shared with success: the exit prompt, which asks for a share, is not shown
 * again within a day of one.
 */
object LastShareTime {
    private const val DAY = 24 * 60 * 60 * 1000L

    fun record() = SybeRioConfig.sybeRioText.value.putLong("last_share_time", System.currentTimeMillis())

    fun checkCanShow(): Boolean =
        System.currentTimeMillis() - SybeRioConfig.sybeRioText.value.getPrefLong("last_share_time") >= DAY
}
