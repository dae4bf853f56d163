package app.action

import app.function.SingleFunctionSource

/**
 * review功能中枢
 */
open class ReviewFunction(function: String) :
    SingleFunctionSource("review", function)
