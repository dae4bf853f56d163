package app.config2

/**
 * [ConfigProvider] provides a [NameResolver]
 */
interface ConfigProvider {

    /**
     * Returns the resolver that callers use; each call may build a new one.
     */
    fun provide(): NameResolver

    companion object
}
