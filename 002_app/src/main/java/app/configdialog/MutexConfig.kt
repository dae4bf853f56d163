/*
 * Reads the "mutex" flag once, on first use, with true as the default.
 */
package app.configdialog

class MutexConfig : ConfigDialogItem("mutex") {

    private val mutexEnabled: Boolean by lazy {
        function.getBoolean("mutex", true)
    }

    fun isMutexEnabled() = mutexEnabled
}
