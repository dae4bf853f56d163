/*
 * The delegate is an AesCodec that is created only on first use.
 */
package app.crypto2

import app.config2.NameResolver
import app.crypto.AesCodec

/**
 * 加密实现类
 *
 */
object DefaultCrypto : CryptoBase() {
    val delegate: NameResolver by lazy {
        AesCodec()
    }
}
