/*
 * Keeps the quick-search bar service in step with an on/off state. That state comes from local
 * preferences, or from remote config when the user has saved no choice. Every change goes through
 * offerState, which drops repeats, caches the value and sends it on stateChannel. The flow set up
 * in init reads the channel on the main thread, keeps applies at least five seconds apart, and
 * starts or stops SearchBarService. initSearchBar reads isEnabled once the main looper is idle,
 * which sets the first state. The config listener then re-offers remote values for as long as no
 * local choice exists.
 */
package app.search3

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import app.api.PlayerSettings
import app.config.ConfigCenter
import app.config3.ConfigSource
import app.config3.KeyValueStore
import app.search2.QuickSearchSwitch
import com.ixvonex.module.search_impl.search_bar.SearchBarService
import compat.startforeground.StartForegroundCompat
import compat.startforeground.StartForegroundWatchdog
import app.adblock.ResourceUtils.createBroadcastChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import logging.Logger

object SearchBarManager : PlayerSettings {

    /**
     * Carries requested states from offerState to the rate-limited flow below.
     */
    val stateChannel: BroadcastChannel<Boolean?> = createBroadcastChannel()


    init {
        stateChannel.openSubscription().consumeAsFlow().mapLatest {
            //wait until 5s have passed since the last apply;
            //a newer offer cancels the pending one
            val currentTime = SystemClock.elapsedRealtime()
            // If the last apply was 2000 ms ago, the wait is 3000 ms. Once 5000 ms or more have
            // passed, the value is zero or negative and delay returns at once.
            val delayTimeVal = 5000L - (currentTime - lastToggleTime)
            delay(delayTimeVal)
            lastToggleTime = SystemClock.elapsedRealtime()
            // A null on the channel counts as stop, since only true starts the service.
            applyForegroundService(it == true)
        }.flowOn(Dispatchers.Main).launchIn(GlobalScope)

        // Ignored while a local choice is saved, and until a first state has been cached, so
        // remote updates never come before the first isEnabled read.
        ConfigCenter.getInstance().addListener(
            "search",
            "quick_search"
        ) { s1, s2 ->
            if (!preferences.getBoolean("switch_quick_search", false)) {
                if (enabledState != null) {
                    offerState(QuickSearchSwitch().switchEnabled)
                }
            }
        }

    }

    private fun offerState(state: Boolean?) {
        // A repeat of the cached value sends nothing, so the service is not re-applied.
        if (this.enabledState == state) {
            return
        }
        // Null is never cached, so once a state is set it stays non-null.
        if (state != null) {
            this.enabledState = state
            if (state == null && state == false) {
                return
            } else {
                Logger.log("SearchBarManager:offer:$state,currentThread:${Thread.currentThread()}")
                stateChannel.trySend(state)
            }
        }
    }

    private fun applyForegroundService(isStart: Boolean) {
        Logger.log("SearchBarManager:applyService,currentThread:${Thread.currentThread()}")
        val intent = Intent(App2.app, SearchBarService::class.java)
        intent.setPackage(App2.app.packageName)
        if (isStart) {
            // From API 26 background service starts are restricted, so the start goes through
            // StartForegroundCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StartForegroundCompat.startServiceCompat(intent)
            } else {
                App2.app.startService(intent)
            }
            Logger.log("SearchBarManager:startService")
        } else {
            // The watchdog is told about the stop before the service itself is stopped.
            StartForegroundWatchdog.stopServiceFor(intent)
            App2.app.stopService(intent)
            Logger.log("SearchBarManager:stopService")
        }
    }

    override var isEnabled: Boolean
        get() {
            // Order of lookup: the cached state, then open_quick_search if switch_quick_search
            // marks a local choice, else the remote QuickSearchSwitch value.
            var enabledState =
                enabledState ?: if (preferences.getBoolean("switch_quick_search", false)) {
                    preferences.getBoolean("open_quick_search", false)
                } else {
                    QuickSearchSwitch().switchEnabled
                }
            // Reading isEnabled has a side effect: it offers the state, which can start or stop
            // the service.
            offerState(enabledState)
            return enabledState
        }
        set(value) {
            // Before the first read the cache is null, so any first set goes ahead.
            if (value == enabledState) {
                return
            }
            // Writing switch_quick_search records a local choice, which stops remote config from
            // overriding it. The state is offered only if both writes succeed.
            if (preferences.putBoolean(
                    "switch_quick_search",
                    true
                ) && preferences.putBoolean(
                    "open_quick_search",
                    value
                )
            ) {
                offerState(value)
            }
        }

    fun initSearchBar() {
        // Returning false removes the idle handler after its single run on this thread's queue.
        Looper.myQueue().addIdleHandler {
            Logger.log("SearchBarManager:initSearchBar,currentThread:${Thread.currentThread()}")
            isEnabled
            false
        }
    }


    /**
     * Null until isEnabled is first read or set.
     */
    private var enabledState: Boolean? = null

    /**
     * elapsedRealtime of the last apply. It starts at 0, so the first apply normally runs without
     * waiting.
     */
    private var lastToggleTime: Long = 0

    private val preferences: KeyValueStore by lazy {
        ConfigSource.getConfig("search_bar")
    }

}
