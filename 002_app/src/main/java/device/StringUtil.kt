package device

object StringUtil {

    /**
     * A device string as a request parameter: trimmed, "" when absent.
     */
    fun normalize(value: String?): String = value?.trim() ?: ""
}
