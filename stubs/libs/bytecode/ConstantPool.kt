/*
 * Stand-in for the class-file writer's constant pool (package-private in the script engine, so
 * unreachable by name): entries by index, and the index of a class name, added when absent.
 */
package bytecode

class ConstantPool {
    private val entries = ArrayList<Any?>().apply { add(null) }

    fun get(index: Int): Any? = entries[index]

    fun indexOf(value: String): Int {
        val at = entries.indexOf(value)
        if (at > 0) return at
        entries.add(value)
        return entries.size - 1
    }
}
