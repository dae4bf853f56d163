package navargs

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * What NavArgsLazy looks up once per args class: the static fromBundle(Bundle) of each.
 */
internal object NavArgsReflection {
    val methodCache = HashMap<KClass<*>, Method>()
    val bundleParameterTypes = arrayOf<Class<*>>(Bundle::class.java)
}
