package analytics.params

import app.activation2.ISpActivationDataReader
import app.common.CommonParamsProvider
import app.application.App2.appContext
import app.connectivity.NetworkUtil
import io.github.prototypez.appjoint.AppJoint
import app.network.DeviceParams
import java.util.TreeMap
import java.util.UUID

/**
 * Builds the common parameter map: the base device parameters, a random uuid
 * and, when the activation data reader is available, its values and the network type.
 */
class DefaultParamsProvider : CommonParamsProvider {

    /**
     * @return Map<String,String> of the common parameters.
     */
    override fun getParams(): TreeMap<String, String> {
        // Copies the device parameters into a fresh sorted map, so the keys added below never
        // touch the shared source map.
        val params = TreeMap(DeviceParams.params)
        // A new random uuid on every call, so no two parameter maps share one.
        params["uuid"] = UUID.randomUUID().toString()
        AppJoint.service(ISpActivationDataReader::class.java)?.also {
            it.getDeviceId()?.let { sid -> params["sid"] = sid }
            it.getUserId()?.let { did -> params["did"] = did }
            it.getReferrer()?.let { aid -> params["aid"] = aid }
            it.getAdId()?.let { gaid -> params["gaid"] = gaid }
            it.getChannel()?.let { channel -> params["cha"] = channel }
            it.getLocale()?.let { locale -> params["sub"] = locale }
            it.getSessionToken()?.let { token -> params["abslot"] = token }
            it.getCountry()?.let { country -> params["cou"] = country }
            // Only set when the activation reader is present; absent values above are skipped, not
            // stored as null.
            params["net"] = NetworkUtil.getNetwork(appContext)
        }

        return params
    }
}
