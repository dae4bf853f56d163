package attribution

/**
 * A decoding rule for channel/referrer values: a value that starts with the rule's prefix is
 * decoded by it.
 */
interface ParamRule {

    fun getName(): String

    fun decode(value: String): String

    /** Values this rule decodes start with its name. */
    fun prefix(): String = getName()
}
