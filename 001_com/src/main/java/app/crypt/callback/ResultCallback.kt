package app.crypt.callback

/**
 * Receives a JavaScript interface object to add under the given name.
 */
interface ResultCallback {
    fun onResult(interfaceName: String, obj: Any)
}
