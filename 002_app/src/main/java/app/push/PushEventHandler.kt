/*
 * Implements PushManager by mapping each call onto PushSettings flags, the trending and message
 * schedulers, the trending worker's shared objects, or an analytics event. There are two separate
 * switches. setEnabled and isRunning use the general push flag, while setSwitch and isSupported
 * use the ytb message flag.
 */
package app.push

import app.binding.common.PushManager
import app.push.schedule.TrendingWorkScheduler
import app.push.schedule.YtbMessageScheduler
import analytics.AnalyticsSdk
import com.ixvonex.module.push_impl.worker.YtbTrendingWorker

class PushEventHandler : PushManager {
    override fun setEnabled(enable: Boolean) {
        PushSettings.setPushEnabled(enable)
    }

    override fun isRunning(): Boolean {
        return PushSettings.isPushEnabled()
    }

    /**
     * Schedules trending work before message work, without checking either PushSettings flag
     * first.
     */
    override fun start() {
        TrendingWorkScheduler.scheduleTrendingWork()
        YtbMessageScheduler.scheduleMessageWork()
    }

    override fun stop() {
        AnalyticsSdk.EventTracker
            .track(
                "ytb_msg_push",
                "type" to "click"
            )
    }

    override fun isSupported(): Boolean {
        return PushSettings.isYtbMsgEnabled()
    }

    override fun setSwitch(open: Boolean) {
        PushSettings.setYtbMsgEnabled(open)
    }

    override fun refresh() {
        YtbTrendingWorker.trendingStore.showPushIfNeeded()
    }

    override fun reset() {
        YtbTrendingWorker.trendingRegistry.scheduleCheck()
    }

    override fun setAlias(alias: String) {
        // Strips one leading ytb_ prefix. For example, ytb_42 is tracked as 42, while 42 or
        // xytb_42 pass through unchanged.
        val aliasStr = if (alias.startsWith("ytb_")) {
            alias.substring("ytb_".length)
        } else {
            alias
        }
        AnalyticsSdk.EventTracker
            .track(
                "push",
                "type" to "click",
                "id" to aliasStr
            )
    }

    override fun unregister() {
        YtbMessageScheduler.runMessageWorkerNow()
    }
}
