/*
 * Tracking facade. It builds ("time", time) and ("type", type) pairs itself, and passes the two
 * id-based tracking calls, with their spread parameters, to the service returned by getService().
 */
package analytics2

import app.lanvotix.api.IAnalyseLanvoTix as LanvoTixService
import java.util.UUID

/**
 * 门面类
 */
object AnalyticsTracker : LanvoTixService {

    /**
     * For example, 1500 gives ("time", "1500").
     */
    override fun getTimedParams(time: Long): Pair<String, String> =
        Pair("time", time.toString())

    override fun buildKeyParams(type: String) =
        Pair("type", type)

    override fun trackEvent(eventName: String?, vararg parameters: Pair<String, String>) {

    }

    override fun trackWithId(
        itemId: UUID?,
        scene: String?,
        spmB: String?,
        vararg parameters: Pair<String, String>
    ) {
        LanvoTixService.getService().trackWithId(itemId, scene, spmB, *parameters)
    }

    override fun trackById(itemId: UUID?, vararg parameters: Pair<String, String>) {
        LanvoTixService.getService().trackById(itemId, *parameters)
    }

}
