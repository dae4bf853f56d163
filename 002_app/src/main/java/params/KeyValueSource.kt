package params

/**
 * Up to six key/value pairs for a [KeyValueBundle]; the first two are always set, a null value
 * leaves its pair out.
 */
interface KeyValueSource {
    fun firstKey(): String
    fun firstValue(): Any?
    fun secondKey(): String
    fun secondValue(): Any?
    fun thirdKey(): String
    fun thirdValue(): Any?
    fun fourthKey(): String
    fun fourthValue(): Any?
    fun fifthKey(): String
    fun fifthValue(): Any?
    fun sixthKey(): String
    fun sixthValue(): Any?
}
