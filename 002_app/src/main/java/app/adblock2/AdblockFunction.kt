package app.adblock2

import app.function.SingleFunctionSource

/**
 * 去广告相关 fun 对象
 */
open class AdblockFunction(override val functionKey: String) : SingleFunctionSource("adblock", functionKey)
