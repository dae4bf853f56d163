package source

import attribution.ParamRule

/**
 * Reads the parameter map a file holds; null when it holds none.
 */
interface MapSource {
    fun readMap(dataSourcePath: String?, needDecrypt: Boolean, rules: List<@JvmSuppressWildcards ParamRule>?): Map<String, String>?
}
