package app.crypt.bridge.callback.registry

import app.crypt.callback.ResultCallback

/**
 * Hands JavaScript interface objects to the browser that adds them.
 */
class JsInterfaceRegistry private constructor() {
    fun register(callback: ResultCallback, interfaceName: String, obj: Any) {
        callback.onResult(interfaceName, obj)
    }

    companion object {
        private val instance = JsInterfaceRegistry()

        @JvmStatic
        fun getInstance() = instance
    }
}
