/*
 * Wraps a FragmentContract as a zero-argument Kotlin function reference named bundleProvider,
 * whose invoke reads the fragment's page arguments at call time rather than once.
 */
package app.binder

import android.os.Bundle
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class BundleProviderReference(
    fragment: FragmentContract<*>
): FunctionReference(
    0,
    fragment
), Function0<Any?> {

    override val name: String get() {
        return "bundleProvider"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FragmentContract::class.java)
    }

    override fun getSignature(): String {
        // JVM-style descriptor: no parameters, returning android.os.Bundle.
        return "bundleProvider()Landroid/os/Bundle;"
    }

    override fun invoke(): Bundle? {
        return (receiver as FragmentContract<*>).getPageArguments()
    }

}
