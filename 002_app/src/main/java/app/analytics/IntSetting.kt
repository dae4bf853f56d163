package app.analytics

/**
 * An int setting read and written through one name.
 */
interface IntSetting {
    fun getValue(): Int

    fun setValue(v: Int)
}
