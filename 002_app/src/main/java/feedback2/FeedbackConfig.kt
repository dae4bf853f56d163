package feedback2

import app.function.SingleFunctionSource

/**
 * The key overrides the base source's, with the same value passed to it.
 */
open class FeedbackConfig(override val functionKey: String) : SingleFunctionSource("feedback", functionKey) {
}
