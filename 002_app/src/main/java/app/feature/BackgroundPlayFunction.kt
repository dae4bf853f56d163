/*
 * Passes a caller-chosen key, with the fixed group "background_play", to SingleFunctionSource.
 */
package app.feature

import app.function.SingleFunctionSource

open class BackgroundPlayFunction(override val functionKey: String) : SingleFunctionSource("background_play", functionKey)
