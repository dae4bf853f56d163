package params

/**
 * Event parameters in the order they were put, starting with one pair.
 */
class KeyValueBundle(key: String, value: Any?) : LinkedHashMap<String, Any?>() {
    init {
        put(key, value)
    }
}
