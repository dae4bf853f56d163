/*
 * Turns background-play callbacks from the BackgroundPlayLanvoTix interface into analytics events.
 * Each event is logged through the LanvoTixManager singleton with string key and value pairs.
 * Events use one of three names: "background_play", "background_matchplay" or
 * "background_lock_play", and the last is reached through logLockPlay. Small helpers build the
 * shared "time", "type" and "scene" pairs, so each override only picks its event and its type.
 */
package app.background.tracking

import app.databinding6.LanvoTixManager as BackgroundPlayLanvoTix
import app.databinding6.BackgroundPlayInfo
import app.analytics.LanvoTixManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

/**
 * Sends background-play analytics events through LanvoTixManager as string key and value pairs.
 */
class BackgroundPlayReporter : BackgroundPlayLanvoTix {

    override fun trackWithReason(lanvoTixTransmit: ILanvoTixTransmit, backgroundPlayMode: BackgroundPlayInfo.PlayState) {
        logEvent(
            "background_play",
            sceneParam(lanvoTixTransmit),
            typeParam("click"),
            when (backgroundPlayMode.ordinal) {
                3 -> {
                    Pair("mode", "lock_screen")
                }
                2 -> {
                    Pair("mode", "search_host")
                }
                else -> {
                    Pair("mode", "play_over")
                }
            }
        )
    }

    override fun trackWithDuration(lanvoTixTransmit: ILanvoTixTransmit, duration: Long) {
        logEvent(
            "background_matchplay",
            sceneParam(lanvoTixTransmit),
            typeParam("close"),
            timeParam(duration)
        )

    }

    override fun trackWithFlag(lanvoTixTransmit: ILanvoTixTransmit, flag: Boolean) {
        logLockPlay(
            typeParam("remind"),
            sceneParam(lanvoTixTransmit),
            Pair("turn_on", if (flag) "on" else "off")
        )
    }

    /**
     * Nothing is stored here; the id is only logged as the "time" value of a "background"
     * lock-play event.
     */
    override fun setSessionId(sessionId: Long) {
        logLockPlay(
            typeParam("background"),
            timeParam(sessionId)
        )
    }

    override fun setPageName(pageName: String?) {
        logEvent(
            "background_play",
            Pair("scene", pageName.orEmpty()),
            typeParam("show")
        )
    }

    override fun setTransmit(transmit: ILanvoTixTransmit) {
        logEvent(
            "background_matchplay",
            sceneParam(transmit),
            typeParam("show")
        )
    }

    override fun setDuration(startTimeStamp: Long) {
        logLockPlay(
            typeParam("gesture"),
            timeParam(startTimeStamp)
        )
    }

    fun timeParam(timeValue: Long) = Pair("time", timeValue.toString())

    fun typeParam(value: String) = Pair("type", value)

    /**
     * Uses the transmit's own "scene" pair when getParam returns one, otherwise an empty scene, so
     * the key is still sent.
     */
    fun sceneParam(transmit: ILanvoTixTransmit) =
        transmit.getParam("scene") ?: Pair("scene", "")

    fun logEvent(event: String, vararg params: Pair<String, String>) {
        LanvoTixManager.getInstance().log(event, *params)
    }


    fun logLockPlay(vararg values: Pair<String, String>) {
        logEvent("background_lock_play", *values)
    }
}
