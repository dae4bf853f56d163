package app.databinding6

import res.lookup.ResourceNameResolver
import io.github.prototypez.appjoint.AppJoint

interface BackgroundPlayInfo : ResourceNameResolver {
    val stopReason: PlayState
    fun updateState(state: PlayState): Boolean
    val isPlaying: Boolean
    val isLocked: Boolean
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
    }
}
