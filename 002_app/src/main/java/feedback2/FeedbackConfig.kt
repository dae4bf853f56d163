package feedback2

import app.function.SingleFunctionSource

/**
 * The key is kept privately so getFunctionKey can return the same value passed to the base source.
 */
open class FeedbackConfig(private val functionKey: String) : SingleFunctionSource("feedback", functionKey) {
    override fun getFunctionKey(): String {
        return functionKey
    }
}
