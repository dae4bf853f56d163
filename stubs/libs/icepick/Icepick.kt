/*
 * Stand-in for the Icepick state-saving library (no registry serves it): the runtime that the
 * app's generated "<class>$$Icepick" savers call, and the annotation and bundler they name.
 */
package icepick

import android.os.Bundle

/** Marks a field saved across recreation; value names a Bundler for types a Bundle cannot hold. */
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class State(val value: kotlin.reflect.KClass<out Bundler<*>> = Bundler::class)

interface Bundler<T> {
    fun put(key: String, value: T, bundle: Bundle)
    fun get(key: String, bundle: Bundle): T
}

object Injector {
    /** Base of the generated savers; the nearest saver up the class chain does the work. */
    open class Object<T> {
        open fun restore(target: T, state: Bundle?) {}
        open fun save(target: T, state: Bundle) {}
    }

    /** Reads and writes one saver's fields under its own key prefix. */
    class Helper(private val prefix: String, private val bundlers: Map<String, Bundler<*>>) {
        fun getString(state: Bundle, key: String): String? = state.getString(prefix + key)
        fun putString(state: Bundle, key: String, value: String?) = state.putString(prefix + key, value)
        fun getBoolean(state: Bundle, key: String): Boolean = state.getBoolean(prefix + key)
        fun putBoolean(state: Bundle, key: String, value: Boolean) = state.putBoolean(prefix + key, value)

        @Suppress("UNCHECKED_CAST")
        fun <T> getWithBundler(state: Bundle, key: String): T? = (bundlers[key] as Bundler<T>).get(prefix + key, state)

        @Suppress("UNCHECKED_CAST")
        fun <T> putWithBundler(state: Bundle, key: String, value: T) = (bundlers[key] as Bundler<T>).put(prefix + key, value, state)
    }
}

object Icepick {
    @JvmStatic
    fun <T : Any> saveInstanceState(target: T, state: Bundle) {
        saverOf(target)?.save(target, state)
    }

    @JvmStatic
    fun <T : Any> restoreInstanceState(target: T, state: Bundle?) {
        saverOf(target)?.restore(target, state)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> saverOf(target: T): Injector.Object<T>? {
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            try {
                return Class.forName(cls.name + "\$\$Icepick").getDeclaredConstructor().newInstance() as Injector.Object<T>
            } catch (e: ClassNotFoundException) {
                cls = cls.superclass
            }
        }
        return null
    }
}
