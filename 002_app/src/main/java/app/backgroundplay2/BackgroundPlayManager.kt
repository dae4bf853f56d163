/*
 * Chooses which background play behaviour a user gets from a remote config entry keyed by the app
 * variant name, and exposes that choice through the BackgroundPlayInfo interface. loadPlayInfo
 * reads the per-channel entry or builds a default. wrap sorts users into new and old by days since
 * install and maps the chosen mode string to a PlayState. isLocked, isPlaying and stopReason all
 * derive from wrap. A config listener registered at construction swaps in a fresh RemoteConfig,
 * and the name lookup methods delegate to a MediaSearchHelper built once, on first use, from the
 * resolved entry's dialog.
 */
package app.backgroundplay2

import app.activation2.ISpActivationDataReader
import analytics.AnalyticsSdk
import app.config.ConfigCenter
import app.remote.config.ConfigFunction
import app.remote.config.RemoteConfig
import app.function.SingleFunctionSource
import app.feature2.FeatureSwitch
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import app.databinding6.BackgroundPlayInfo
import app.databinding6.BackgroundPlayInfo.PlayState
import search.dialog.MediaSearchHelper
import search.dialog.SearchDialogEntity
import app.core2.IAppVariant
import kotlin.Lazy

class BackgroundPlayManager : SingleFunctionSource("background_play", "background_play_info"), BackgroundPlayInfo {
    /**
     * Built on first access only, from whatever entry resolvePlayInfo returns at that moment;
     * later config changes do not rebuild it, and the dialog passed is null unless that entry
     * carries one.
     */
    private val searchHelper: Lazy<MediaSearchHelper> = lazy { MediaSearchHelper(resolvePlayInfo().dialog) }
    /**
     * Starts as the inherited function and is replaced by onInfoChange; loadPlayInfo reads through
     * it on every call, so a replacement takes effect on the next read.
     */
    var configFunction: ConfigFunction = function

    init {
        // Registers with the same two keys passed to the superclass constructor, so changes to
        // this config entry reach onInfoChange.
        ConfigCenter.getInstance().addListener("background_play", "background_play_info", this::onInfoChange)
    }

    override fun updateState(mode: PlayState): Boolean {
        // True only when VideoDetailFragment.backgroundPlaying is set and the current mode equals the one asked
        // for.
        val selectedWallpaper = VideoDetailFragment.backgroundPlaying && wrap() == mode
        return selectedWallpaper
    }

    // Rebuilds the config function whenever the background play config changes.
    private fun onInfoChange(key: String, value: String) {
        // Key and value are ignored; the new RemoteConfig is read later by loadPlayInfo rather
        // than the value being parsed here.
        this.configFunction = RemoteConfig("background_play", "background_play_info")
    }

    fun loadPlayInfo(): BackgroundPlayInfoByChannel {
        val channel = IAppVariant.getInstance().getVariantName()
        // Looks up the entry named after the variant and parses it as a
        // BackgroundPlayInfoByChannel; a null result means no usable entry, and the defaults below
        // apply.
        var item = this.configFunction.get2<BackgroundPlayInfoByChannel?>(channel, BackgroundPlayInfoByChannel::class.java, null) as BackgroundPlayInfoByChannel?
        if (item != null) {
            return item
        }
        if (isStoreBuild(channel)) {
            val lockInfo = RealBackgroundPlayInfo("lock", null)
            val searchInfo = createSearchPlayInfo()
            // Store default: users within 7 days of install count as new and get the lock screen,
            // while others get the search dialog.
            item = BackgroundPlayInfoByChannel(7, lockInfo, searchInfo)
        } else {
            val oldName = RealBackgroundPlayInfo("bg_real", null)
            val newName = RealBackgroundPlayInfo("bg_real", null)
            // With installDay 0 the window is zero, so for any past install time isWithinDays is
            // false and every user takes the old-user entry; both entries are bg_real here.
            item = BackgroundPlayInfoByChannel(0, oldName, newName)
        }
        return item
    }

    fun createSearchPlayInfo(): RealBackgroundPlayInfo {
        val hosts: List<String> = MediaSearchHelper.defaultHosts
        // Builds an enabled dialog with both numeric fields set to zero and the helper's default
        // hosts.
        val dialogEntity = SearchDialogEntity(true, 0.0, 0.0, hosts)
        return RealBackgroundPlayInfo("search", dialogEntity)
    }

    fun serialize(): MediaSearchHelper {
        return this.searchHelper.value
    }

    private fun resolvePlayInfo(): RealBackgroundPlayInfo {
        // Unlike wrap, this does not check FeatureSwitch, so it resolves an entry even while the
        // feature is off.
        val playInfo = loadPlayInfo()
        // Same new/old split and missing-entry defaults as wrap(): new users get "lock" and old
        // users "search".
        val isNewUser = isWithinDays(ISpActivationDataReader.getReader().getInstallTime(), playInfo.installDay)
        var hasTime: RealBackgroundPlayInfo?
        if (isNewUser) {
            hasTime = playInfo.newUser
            if (hasTime == null) {
                hasTime = if (isStoreBuild(IAppVariant.getInstance().getVariantName())) {
                    RealBackgroundPlayInfo("lock", null)
                } else {
                    RealBackgroundPlayInfo("bg_real", null)
                }
            }
        } else {
            hasTime = playInfo.oldUser
            if (hasTime == null) {
                hasTime = if (isStoreBuild(IAppVariant.getInstance().getVariantName())) {
                    val searchInfo = createSearchPlayInfo()
                    searchInfo
                } else {
                    RealBackgroundPlayInfo("bg_real", null)
                }
            }
        }
        return hasTime
    }

    /**
     * Recomputed on every read, so it follows both config changes and the days passing since
     * install.
     */
    override val stopReason: PlayState get() = wrap()

    fun wrap(): PlayState {
        val base: Boolean = FeatureSwitch.isEnabled()
        // With the switch off, the result is NONE before any config is read.
        if (!base) {
            return PlayState.NONE
        }
        // Config is read afresh on each call; nothing is cached between calls.
        val playInfo = loadPlayInfo()
        // "New" means fewer than installDay days since the install time reported by the
        // activation reader.
        val isNewUser = isWithinDays(ISpActivationDataReader.getReader().getInstallTime(), playInfo.installDay)
        val mode = if (isNewUser) {
            val newUser = playInfo.newUser
            if (newUser != null) {
                newUser.mode
            } else {
                // On store builds a missing new-user entry falls back to "lock", a missing
                // old-user entry to "search", as loadPlayInfo's defaults do.
                if (isStoreBuild(IAppVariant.getInstance().getVariantName())) {
                    "lock"
                } else {
                    "bg_real"
                }
            }
        } else {
            val oldUser = playInfo.oldUser
            if (oldUser != null) {
                oldUser.mode
            } else {
                if (isStoreBuild(IAppVariant.getInstance().getVariantName())) {
                    "search"
                } else {
                    "bg_real"
                }
            }
        }
        // Example: a store build installed 3 days ago with installDay 7 and a null newUser makes
        // isNewUser true; the mode becomes lock, and the result is LOCK_SCREEN.
        return modeFromKey(mode)
    }

    // True while fewer than the given number of days have passed since the given time.
    fun isWithinDays(stopBackgroundMode: Long, playerState: Int): Boolean {
        // The day count is widened to Long before multiplying, so 30 days gives 2,592,000,000 ms
        // without Int overflow, and 7 days gives 604,800,000 ms. An install time in the future
        // makes the difference negative, which also counts as within.
        return System.currentTimeMillis() - stopBackgroundMode < playerState.toLong() * 24L * 60L * 60L * 1_000L
    }

    // "gp" is the store channel name.
    fun isStoreBuild(value: String): Boolean {
        return value == "gp"
    }

    /**
     * Unknown or misspelled keys fall through to NONE, the same result as "none".
     */
    fun modeFromKey(value: String): PlayState {
        return when (value) {
            "bg_real" -> PlayState.PLAY_OVER
            "search" -> PlayState.SEARCH_HOST
            "lock" -> PlayState.LOCK_SCREEN
            "none" -> PlayState.NONE
            else -> PlayState.NONE
        }
    }

    override val isLocked: Boolean get() {
        val mode = wrap()
        // The when has no else branch, so any new PlayState value must be handled here; NONE and
        // LOCK_SCREEN give false, and the other two give true.
        return when (mode) {
            PlayState.NONE -> false
            PlayState.SEARCH_HOST,
            PlayState.PLAY_OVER -> true
            PlayState.LOCK_SCREEN -> false
        }
    }

    override val isPlaying: Boolean get() {
        // wrap checks the same switch, so with the switch off the result is false either way.
        val base: Boolean = FeatureSwitch.isEnabled()
        if (!base) {
            return false
        }
        val playerState = wrap()
        return when (playerState) {
            PlayState.NONE -> false
            else -> true
        }
    }

    override fun getIdByName(mediaName: String): Int {
        // Clearing the sign bit keeps the id non-negative: a hash code of -5 becomes 2147483643.
        // Different names can share an id.
        return mediaName.hashCode() and Integer.MAX_VALUE
    }

    override fun getNameById(id: Int): String {
        // The first call to serialize builds the helper, which reads config through
        // resolvePlayInfo.
        return this.serialize().getNameById(id)
    }

    override fun trimName(mediaName: String): String {
        // Round-trips the name through its hashed id, so the result is whatever the helper holds
        // for that id.
        val playerState = getIdByName(mediaName)
        return getNameById(playerState)
    }

    override fun normalizeName(mediaTitle: String): String {
        // This member and those below delegate unchanged to the lazily built helper.
        return this.serialize().normalizeName(mediaTitle)
    }

    override fun getVersion(): Int {
        return this.serialize().getVersion()
    }

    override fun getCount(): Int {
        return this.serialize().getCount()
    }

    override fun resolveAlias(mediaTitle: String): String {
        return this.serialize().resolveAlias(mediaTitle)
    }
}
