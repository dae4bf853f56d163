/*
 * Serializable contract for a parameter carrier: it holds from and refer values plus keyed string
 * parameters, exports them as arrays or lists of pairs, and clones itself. Export and clone each
 * come in a plain form and a WithMain form. The companion holds two separator strings and fixed
 * key names.
 */
package com.ixvonex.buried_point_interface.transmit

import androidx.annotation.Keep
import java.io.Serializable

@Keep
interface ILanvoTixTransmit : Serializable {

    companion object {
        const val pairSeparator = ","
        const val listSeparator = ">-<"
        const val DATA_BURIED_POINT_PARAMS = "data_buried_point_params"
        const val KEY_PATH = "path"
        const val KEY_SCENE = "scene"
        const val KEY_RESOLUTION = "resolution"
        const val KEY_REFER = "refer"
        const val KEY_FROM = "from"
    }

    fun getFrom(): String?
    fun setFrom(from: String?)
    fun getRefer(): String?
    fun setRefer(refer: String?)
    fun addParam(key: String, value: String)
    /**
     * Returns the stored key and value as a pair, or null.
     */
    fun getParam(key: String): Pair<String, String>?
    fun toPairArrayWithMain(): Array<Pair<String, String>>
    fun toPairListWithMain(): List<Pair<String, String>>
    fun toPairArray(): Array<Pair<String, String>>
    fun toPairList(): List<Pair<String, String>>
    fun cloneWithMain(): ILanvoTixTransmit
    fun cloneAll(): ILanvoTixTransmit
}
