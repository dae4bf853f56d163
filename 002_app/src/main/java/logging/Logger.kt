/*
 * Sends the app's logging to android.util.Log.println. Every shortcut on the object builds a
 * Tagged for the fixed tag and forwards to its d, i, w or e, while tag() gives a Tagged for
 * another tag. Tagged.print then turns a message and its arguments into one line at that priority.
 */
package logging

import android.util.Log

/**
 * The app's log: messages and throwables go to the platform log under one tag, or under the tag
 * given through tag().
 */
object Logger {

    private const val TAG = "ixvonex"

    @JvmStatic
    val instance: Logger get() = this

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun d(message: Any?, vararg args: Any?) = Tagged(TAG).d(message, *args)

    @JvmStatic
    fun debug(message: Any?, vararg args: Any?) = Tagged(TAG).d(message, *args)

    @JvmStatic
    fun log(message: Any?, vararg args: Any?) = Tagged(TAG).i(message, *args)

    @JvmStatic
    fun logMessage(message: Any?) = Tagged(TAG).i(message)

    @JvmStatic
    fun w(message: Any?, vararg args: Any?) = Tagged(TAG).w(message, *args)

    @JvmStatic
    fun warn(message: Any?, vararg args: Any?) = Tagged(TAG).w(message, *args)

    @JvmStatic
    fun e(message: Any?, vararg args: Any?) = Tagged(TAG).e(message, *args)

    @JvmStatic
    fun error(message: Any?, vararg args: Any?) = Tagged(TAG).e(message, *args)

    @JvmStatic
    fun logError(message: Any?, vararg args: Any?) = Tagged(TAG).e(message, *args)

    /**
     * A throwable passed here prints an empty message line followed by its stack trace, because no
     * string argument follows it.
     */
    @JvmStatic
    fun logException(message: Any?) = Tagged(TAG).e(message)

    @JvmStatic
    fun logThrowable(message: Any?) = Tagged(TAG).e(message)

    @JvmStatic
    fun report(message: Any?) = Tagged(TAG).e(message)

    class Tagged(private val tag: String) {

        fun d(message: Any?, vararg args: Any?) = print(Log.DEBUG, message, args)

        fun i(message: Any?, vararg args: Any?) = print(Log.INFO, message, args)

        fun w(message: Any?, vararg args: Any?) = print(Log.WARN, message, args)

        fun e(message: Any?, vararg args: Any?) = print(Log.ERROR, message, args)

        fun report(message: Any?) = print(Log.ERROR, message, emptyArray())

        /**
         * A throwable first argument is logged with its stack trace; a following string is the
         * message, formatted with the remaining arguments when there are any.
         */
        private fun print(priority: Int, message: Any?, args: Array<out Any?>) {
            val throwable = message as? Throwable
            // When the first value is a throwable, the first argument becomes the message and only
            // the rest are format arguments. For e(ex, "failed %d", 3), text is "failed %d" and
            // rest is [3], so the line reads "failed 3" followed by ex's stack trace.
            val rest = if (throwable != null) args.drop(1) else args.toList()
            val text = (if (throwable != null) args.firstOrNull() else message)?.toString().orEmpty()
            // Text is formatted only when arguments remain, so a message holding a bare % prints
            // unchanged when nothing follows it.
            val formatted = if (rest.isEmpty()) text else String.format(text, *rest.toTypedArray())
            Log.println(priority, tag, if (throwable == null) formatted else formatted + "\n" + Log.getStackTraceString(throwable))
        }
    }
}
