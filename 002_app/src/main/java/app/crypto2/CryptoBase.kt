/*
 * Sends both name lookups to the shared delegate held by DefaultCrypto, so every subclass uses
 * that delegate.
 */
package app.crypto2

import app.config2.NameResolver

/**
 * 加密逻辑委托给 [DefaultCrypto.delegate]
 */
abstract class CryptoBase : NameResolver {

    override fun findLayoutName(data: String): String =
        DefaultCrypto.delegate.findLayoutName(data)


    override fun findBrName(data: String): String =
        DefaultCrypto.delegate.findBrName(data)
}
