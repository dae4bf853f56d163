/*
 * Lazily builds a NavArgs object by reflectively calling the class's static fromBundle on the
 * bundle from argumentProducer. The Method lookup is shared through NavArgsReflection.methodCache,
 * and each instance keeps its own parsed result.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.reflect.KClass

class NavArgsLazy<Args : NavArgs> internal constructor(
  private val navArgsClass: KClass<Args>,
  private val argumentProducer: () -> Bundle
) : Lazy<Args> {
  private var cachedArgs: Args? = null

  override fun isInitialized() = cachedArgs != null

  override val value: Args
    get() {
      var args = cachedArgs
      if (args == null) {
        val bundle = argumentProducer()
        // A cache hit skips the reflective getMethod lookup for every later instance of the same
        // args class.
        val method =
          NavArgsReflection.methodCache[navArgsClass] ?: navArgsClass.java.getMethod(
            "fromBundle",
            *NavArgsReflection.bundleParameterTypes
          ).also { NavArgsReflection.methodCache[navArgsClass] = it }
        @Suppress("UNCHECKED_CAST")
        args = method.invoke(null, bundle) as Args
        cachedArgs = args
      }
      return args
    }
}
