package registry

/**
 * The host-side services the app puts in place at start, one per type.
 */
object HostRegistry {
    private val services = HashMap<Class<*>, Any>()

    fun install(service: Any) {
        services[service.javaClass] = service
    }

    fun setService(service: Any) {
        install(service)
    }
}
