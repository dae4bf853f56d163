package app.databinding6

import res.lookup.ResourceNameResolver
import io.github.prototypez.appjoint.AppJoint

interface BackgroundPlayInfo : ResourceNameResolver {
    val stopReason: PlayState
    fun updateState(state: PlayState): Boolean
    val isPlaying: Boolean
    val isLocked: Boolean

    /** The background-play search dialog's searching time, in milliseconds. */
    fun settingsProvider(): Lazy<Int> = lazy { getVersion() }

    /** How long the search dialog shows what it found before playing, in milliseconds. */
    fun cacheProvider(): Lazy<Int> = lazy { getCount() }
    /**
     * A reason passed to trackWithReason and returned by stopReason.
     */
    enum class PlayState {
        NONE,
        PLAY_OVER,
        SEARCH_HOST,
        LOCK_SCREEN
    }

    companion object {
        /**
         * Resolved through AppJoint on every access.
         */
        val service: BackgroundPlayInfo
            get() = AppJoint.service(
                BackgroundPlayInfo::class.java
            )

        /** The same service, looked up on each get(). */
        val locator: java.util.function.Supplier<BackgroundPlayInfo> = java.util.function.Supplier { service }
    }
}
