package app.common

/**
 * Supplies parameters that every own-server request carries.
 */
interface CommonParamsProvider {
    fun getParams(): Map<String, String>
}
