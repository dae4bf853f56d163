package app.me

import app.function.SingleFunctionSource

/**
 * 安全相关 fun 对象
 */
open class SecurityFunction(funName: String) : SingleFunctionSource("security", funName)
