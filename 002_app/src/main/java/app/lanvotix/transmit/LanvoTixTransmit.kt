/*
 * Keeps a string map of tracking parameters with three main keys: refer, from and path. setFrom
 * moves the previous from onto a slash-joined path before replacing it, so path records the chain
 * of earlier sources. The clone and "WithMain" methods either copy the whole map or keep only
 * those three keys. toString turns the pairs into text for storage, and the factory parses them
 * back.
 */
package app.lanvotix.transmit

import remoteconfig.SectionTimes
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit

class LanvoTixTransmit(val map: LinkedHashMap<String, String>) : ILanvoTixTransmit {
    constructor() : this(LinkedHashMap())

    override fun setRefer(refer: String?) {
        // A null refer leaves the map unchanged.
        refer ?: return
        map[KEY_REFER] = refer
    }

    override fun getRefer(): String? {
        return map[KEY_REFER]
    }

    override fun setFrom(from: String?) {
        from ?: return

        // Example: with no path and from = "home", setFrom("search") gives path "home" and from
        // "search". A later setFrom("detail") then gives path "home/search".
        var path = map[KEY_PATH]
        path = if (path == null) "" else "$path/"

        path += map[KEY_FROM] ?: ""
        map[KEY_FROM] = from

        // On a first call with no earlier from the path would be empty, so no path entry is
        // written.
        if (path.isNotBlank()) {
            map[KEY_PATH] = path
        }
    }

    override fun getFrom(): String? {
        return map[KEY_FROM]
    }

    override fun cloneAll(): ILanvoTixTransmit {
        // The map is copied, so later additions to the clone do not reach this instance.
        return LanvoTixTransmit(LinkedHashMap(map))
    }

    override fun cloneWithMain(): ILanvoTixTransmit {
        val newMap = LinkedHashMap<String, String>()
        map[KEY_REFER]?.let {
            newMap[KEY_REFER] = it
        }
        map[KEY_FROM]?.let {
            newMap[KEY_FROM] = it
        }
        map[KEY_PATH]?.let {
            newMap[KEY_PATH] = it
        }
        return LanvoTixTransmit(newMap)
    }

    override fun toPairArray(): Array<Pair<String, String>> {
        return map.toList().toTypedArray()
    }

    override fun toPairList(): List<Pair<String, String>> {
        return map.toList().toMutableList()
    }

    override fun toPairArrayWithMain(): Array<Pair<String, String>> {
        val newMap = LinkedHashMap<String, String>()
        // The main keys keep this map's insertion order here, while cloneWithMain always inserts
        // refer, from, path in that order.
        map.forEach {
            when (it.key) {
                KEY_REFER, KEY_FROM, KEY_PATH -> {
                    newMap[it.key] = it.value
                }
            }
        }

        return newMap.toList().toTypedArray()
    }

    override fun toPairListWithMain(): List<Pair<String, String>> {
        val newMap = LinkedHashMap<String, String>()
        map.forEach {
            when (it.key) {
                KEY_REFER, KEY_FROM, KEY_PATH -> {
                    newMap[it.key] = it.value
                }
            }
        }
        return newMap.toList().toMutableList()
    }

    /**
     * The separators must match those that LanvoTixTransmitFactory passes to parsePairs, or
     * saved transmits will not read back. A key or value containing "," or ">-<" will not survive
     * that round trip.
     */
    override fun toString(): String {
        return SectionTimes.joinPairs(toPairList(), ",", ">-<")
    }

    override fun getParam(key: String): Pair<String, String>? {
        return map[key]?.let { key to it }
    }

    override fun addParam(key: String, value: String) {
        map[key] = value
    }

    companion object {
        const val serialVersionUID = 138252823L
        private const val KEY_REFER = "refer"
        private const val KEY_FROM = "from"
        private const val KEY_PATH = "path"
    }
}
