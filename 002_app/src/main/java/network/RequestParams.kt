package network

import analytics.params.DefaultParamsProvider

/**
 * Form fields of the own server's activation requests.
 */
object RequestParams {

    /**
     * The common parameters (device, app and activation values), in a new map for one request.
     */
    @JvmStatic
    fun baseParams(): MutableMap<String, String> = DefaultParamsProvider().getParams()

    /**
     * Names the request's time limit (milliseconds) among its fields.
     */
    @JvmStatic
    fun addTimeout(params: MutableMap<String, String>, timeout: Int) {
        params["timeout"] = timeout.toString()
    }
}
