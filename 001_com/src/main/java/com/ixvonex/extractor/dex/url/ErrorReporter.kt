/*
 * Sends warnings and exceptions to Logger under one tag.
 */
package com.ixvonex.extractor.dex.url

/**
 * Reports parse problems to the log.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun log(msg: String, vararg args: Any?) {
        // Without args the message is logged as is, so a literal % in it is never formatted.
        Logger.logWarning(TAG, if (args.isEmpty()) msg else String.format(msg, *args))
    }

    @JvmStatic
    fun log(t: Throwable) {
        Logger.logException(TAG, t)
    }

    @JvmStatic
    fun report(t: Throwable, msg: String, vararg args: Any?) {
        log(msg, *args)
        log(t)
    }
}
