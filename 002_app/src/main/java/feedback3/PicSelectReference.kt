package feedback3

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Arity 0 with the fragment as the bound receiver; name and signature must match picSelectFunc for
 * reflection and equality checks to agree.
 */
internal class PicSelectReference(receiver: FeedbackFragment) : FunctionReference(0, receiver), Function0<Unit> {

    override fun getName(): String {
        return "picSelectFunc"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(FeedbackFragment::class.java)
    }

    override fun getSignature(): String {
        return "picSelectFunc()V"
    }

    override fun invoke() {
        (this.receiver as FeedbackFragment).picSelectFunc()
    }
}
