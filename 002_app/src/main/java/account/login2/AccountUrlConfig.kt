package account.login2

import app.function.SingleFunctionSource

/**
 * util of single function .
 */
open class AccountUrlConfig(override val functionKey: String) : SingleFunctionSource(
    "account", functionKey
)
