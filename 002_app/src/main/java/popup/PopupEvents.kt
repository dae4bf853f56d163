/*
 * Builds analytics payloads for the floating popup player and sends each one through
 * AnalyticsSdk.EventTracker.track under the single event name "float_popup", so only the "type"
 * pair tells permission-shown, permission-click, close, enlarge, click, exit and reduce apart.
 * Every method assembles an array of string pairs and always appends a scene entry taken from the
 * transmit object.
 */
package popup

import analytics.AnalyticsSdk
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

object PopupEvents {

    @JvmStatic
    fun trackPermissionShown(lanvoTixTransmit: ILanvoTixTransmit) {
        // When getParam returns null, a fixed "scene" to "unknown" pair takes its place, so every
        // payload still carries a scene key.
        val paramsArray = arrayOf(
            "type" to "permission_show", // 事件类型
            lanvoTixTransmit.getParam("scene") ?: ("scene" to "unknown")
        )
        AnalyticsSdk.EventTracker.track("float_popup", paramsArray)
    }

    @JvmStatic
    fun trackPermissionClick(lanvoTixTransmit: ILanvoTixTransmit, isGranted: Boolean) {
        // The Boolean is reported as text: true becomes "grant" and false becomes "refuse".
        val grant = if (isGranted) "grant" else "refuse"
        val paramsArray = arrayOf(
            "type" to "permission_allow_click", // 事件类型
            lanvoTixTransmit.getParam("scene") ?: ("scene" to "unknown"),
            "grant" to grant
        )
        AnalyticsSdk.EventTracker.track("float_popup", paramsArray)
    }

    @JvmStatic
    fun trackClose(time: Long, lanvoTixTransmit: ILanvoTixTransmit?) {
        // The transmit object may be null here; the safe call then yields null and the
        // unknown-scene fallback is used.
        val paramsArray = arrayOf(
            "type" to "close", // 事件类型
            "time" to time.toString(),
            lanvoTixTransmit?.getParam("scene") ?: ("scene" to "unknown")
        )
        AnalyticsSdk.EventTracker.track("float_popup", paramsArray)
    }

    @JvmStatic
    fun trackEnlarge(time: Long, lanvoTixTransmit: ILanvoTixTransmit?) {
        val paramsArray = arrayOf(
            "type" to "enlarge", // 事件类型
            "time" to time.toString(),
            lanvoTixTransmit?.getParam("scene") ?: ("scene" to "unknown")
        )
        AnalyticsSdk.EventTracker.track("float_popup", paramsArray)
    }


    @JvmStatic
    fun trackClick(
        lanvoTixTransmit: ILanvoTixTransmit,
    ) {
        val paramsArray = arrayOf(
            "type" to "click", // 事件类型
            lanvoTixTransmit.getParam("scene") ?: ("scene" to "unknown")
        )
        AnalyticsSdk.EventTracker.track("float_popup", paramsArray)
    }

    @JvmStatic
    fun trackExit(time: Long, lanvoTixTransmit: ILanvoTixTransmit){
        // The time is sent as its decimal string with no unit conversion, so 1500L becomes "1500".
        val paramsArray = arrayOf(
            "type" to "exit", // 事件类型
            "time" to time.toString(),
            lanvoTixTransmit.getParam("scene") ?: ("scene" to "unknown")
        )
        AnalyticsSdk.EventTracker.track("float_popup", paramsArray)
    }

    @JvmStatic
    fun trackReduce(time: Long, lanvoTixTransmit: ILanvoTixTransmit?){
        val paramsArray = arrayOf(
            "type" to "reduce", // 事件类型
            "time" to time.toString(),
            lanvoTixTransmit?.getParam("scene") ?: ("scene" to "unknown")
        )
        AnalyticsSdk.EventTracker.track("float_popup", paramsArray)
    }
}
