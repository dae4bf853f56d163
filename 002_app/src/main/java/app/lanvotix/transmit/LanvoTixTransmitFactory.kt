/*
 * Stores and restores transmits in TransmitDatabase by a string key. Saving writes the transmit's
 * toString text, and reading parses it back with the same "," and ">-<" separators.
 */
package app.lanvotix.transmit

import app.lanvotix.TransmitEntity
import lanvotix.LanvoTixTransmitManager
import remoteconfig.SectionTimes
import com.ixvonex.buried_point_impl.transmit.db.TransmitDatabase
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

class LanvoTixTransmitFactory:LanvoTixTransmitManager {

    override fun getTransmit(key: String): ILanvoTixTransmit {
        return LanvoTixTransmit(
            LinkedHashMap(
                TransmitDatabase.instance.transmitDao.findById(key)?.transmitContent?.let {
                    SectionTimes.parsePairs(it, ",", ">-<")
                }?.toMap() ?: emptyMap()
            )
        )
    }

    override fun createTransmit(transmitMap: LinkedHashMap<String, String>): ILanvoTixTransmit {
        // The map is wrapped without copying, so later changes to it show in the transmit.
        return LanvoTixTransmit(transmitMap)
    }

    override fun saveTransmit(key: String, transmit: ILanvoTixTransmit) {
        TransmitDatabase
            .instance
            .transmitDao
            .insert(TransmitEntity(key, transmit.toString()))
    }

    override fun delete(key: String) {
        TransmitDatabase
            .instance
            .transmitDao
            .delete(key)
    }
}
