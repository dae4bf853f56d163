/*
 * Declares tracking calls that take an ILanvoTixTransmit plus a play state, start time or flag,
 * along with setters for page name, session id and duration. The companion finds the
 * implementation through AppJoint.
 */
package app.databinding6

import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import io.github.prototypez.appjoint.AppJoint

interface LanvoTixManager {

    fun setTransmit(transmit: ILanvoTixTransmit)

    fun trackWithReason(transmit: ILanvoTixTransmit, state: BackgroundPlayInfo.PlayState)

    fun trackWithDuration(transmit: ILanvoTixTransmit, startTime: Long)

    fun trackWithFlag(transmit: ILanvoTixTransmit, flag: Boolean)

    fun setPageName(pageName: String?)

    fun setSessionId(sessionId: Long)

    fun setDuration(duration: Long)

    companion object {
        // Looked up again on every get and never cached here.
        val manager: LanvoTixManager
            get() = AppJoint.service(
                LanvoTixManager::class.java
            )

        /** The same service, looked up on each get(). */
        val locator: java.util.function.Supplier<LanvoTixManager> = java.util.function.Supplier { manager }
    }
}
