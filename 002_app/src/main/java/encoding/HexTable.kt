package encoding

object HexTable {

    /** Lower-case hex digits by value. */
    @JvmField
    val DIGITS = "0123456789abcdef".toCharArray()
}
