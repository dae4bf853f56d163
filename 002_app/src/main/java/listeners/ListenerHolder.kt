/*
 * Holds one process-wide string callback that any thread can set or clear.
 */
package listeners

object ListenerHolder {
    // 定义一个接口，用于处理传递的字符串变量
    interface StringListener {
        fun onValue(value: String)
    }

    // 使用@Volatile注解确保线程安全
    @Volatile
    @JvmField
    var listener: StringListener? = null

}
