/*
 * Holds one shared watcher configuration. Config is an immutable data class whose defaults include
 * a five-second watch duration, and the shared config starts disabled when WatcherSettings reports
 * no installation.
 */
package app.config6

import java.util.concurrent.TimeUnit
import watcher.WatcherSettings

class ConfigHolder {
    data class Config(
        val enabled: Boolean = WatcherSettings.enabledByDefault,
        val watchActivities: Boolean = true,
        val watchFragments: Boolean = true,
        val watchFragmentViews: Boolean = true,
        val watchViewModels: Boolean = true,
        val watchDurationMillis: Long = TimeUnit.SECONDS.toMillis(5),
    )

    companion object {
        val instance: ConfigHolder? = null
        /**
         * Volatile, so a new Config assigned on one thread is seen by readers on other threads.
         */
        @Volatile
        var config: Config = if (WatcherSettings.installation != null) Config() else Config(enabled = false)
    }
}
