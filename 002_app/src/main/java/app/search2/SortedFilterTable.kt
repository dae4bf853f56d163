package app.search2

import android.util.Base64

/**
 * The relevance table for another sort order: each key's first code (the sort option) becomes
 * [code], and each value, the site's "sp" (a base64 protobuf message), gets field 1, the sort
 * order, set to [order] in front of its filters.
 */
fun relevanceTableSortedBy(code: Int, order: Int): Map<String, String> =
    SearchFilterRelevance.defaultFilterMap.entries.associate { (key, sp) ->
        code.toString() + key.substring(key.indexOf('_')) to sortedSp(sp, order)
    }

private fun sortedSp(sp: String, order: Int): String {
    val bytes = Base64.decode(sp, Base64.DEFAULT)
    // a leading field 1 (tag 0x08 and a one-byte value) is the order already set
    val filters = if (bytes.size >= 2 && bytes[0] == 0x08.toByte()) bytes.copyOfRange(2, bytes.size) else bytes
    return Base64.encodeToString(byteArrayOf(0x08, order.toByte()) + filters, Base64.NO_WRAP)
}
