/*
 * Shows share prompt dialogs. trackEvent always shows the ad-block share dialog. canTrack shows a
 * SybeRioDialog only after several gates pass in order: the remote switch, a new-user period, a
 * minimum interval since the last show, and the LastShareTime check. The time of the last show is
 * stored in the SybeRioConfig preference under last_time and written only when the dialog is
 * shown.
 */
package app.share2

import android.content.Context
import app.syberio.SybeRioConfig
import app.syberio.SybeRioDialog
import app.syberio.LastShareTime
import common.getPrefLong
import app.remoteconfig.SybeRioConfig as RemoteSybeRioConfig
import app.activation2.ISpActivationDataReader
import adblock.share.AdblockShareDialog
import app.tracking2.LanvoTixSender
import lanvotix.LanvoTixTransmitManager
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import androidx.fragment.app.FragmentManager

object ShareDialogLauncher : LanvoTixSender {
    private val dayInterval by lazy { 24 * 60 * 60 * 1000L }
    private val minuteInterval by lazy { 60 * 1000L }

    override fun trackEvent(
        context: Context?,
        lanvoTixTransmit: ILanvoTixTransmit
    ) {
        AdblockShareDialog().apply { arguments = LanvoTixTransmitManager.toBundle(lanvoTixTransmit) }.showInStack()
    }

    override fun canTrack(
        fragmentManager: FragmentManager,
        lanvoTixTransmit: ILanvoTixTransmit
    ): Boolean {
        val remoteConfig = RemoteSybeRioConfig()
        if (!remoteConfig.switchEnabled) return false
        val now = System.currentTimeMillis()
        // Users active within the last remoteConfig.newUser days count as new. For example, a
        // newUser value of 3 gives a window of 3 * 86,400,000 ms.
        val newUser = now - ISpActivationDataReader.getReader().getLastActiveTime() < remoteConfig.newUser * dayInterval
        if (newUser) return false
        val localConfig = SybeRioConfig
        // canShow is true when the last show was less than intervalMinute minutes ago, and then
        // the method returns false.
        val canShow = now - localConfig.sybeRioText.value.getPrefLong("last_time") <
            remoteConfig.intervalMinute * minuteInterval
        if (canShow) return false
        val canShowByAction = LastShareTime.checkCanShow()
        if (canShowByAction) {
            SybeRioConfig.sybeRioText.value.putLong("last_time", now)
            SybeRioDialog().apply { arguments = LanvoTixTransmitManager.toBundle(lanvoTixTransmit) }
                .showInStack(manager = fragmentManager)
        }
        // Returns true once the gates before LastShareTime pass, even when LastShareTime blocks
        // the dialog.
        return true
    }
}
