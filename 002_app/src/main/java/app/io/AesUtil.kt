/*
 * Encrypts a string with AES in CBC mode and returns Base64 text, and decrypts such text back. The
 * cipher adds no padding itself, so encrypt zero-fills the UTF-8 bytes up to a whole block and
 * decrypt cuts the result at the first zero byte. Key and IV are the raw UTF-8 bytes of the given
 * strings, so their byte lengths must suit AES (16, 24 or 32 for the key, 16 for the IV). Both
 * methods return null on empty input or when any exception is caught.
 */
package app.io

import android.text.TextUtils
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AesUtil {
    @JvmStatic
    fun decrypt(value: String?, key: String, iv: String): String? {
        // A null or empty value skips the cipher and ends in null.
        if (!TextUtils.isEmpty(value)) {
            try {
                // Base64解码
                val encryptData = Base64.decode(value, Base64.DEFAULT)
                val cipher = Cipher.getInstance("AES/CBC/NoPadding")
                val contentKey = SecretKeySpec(key.toByteArray(), "AES")
                val contentIV = IvParameterSpec(iv.toByteArray())
                cipher.init(Cipher.DECRYPT_MODE, contentKey, contentIV)

                // With no padding, doFinal needs input whose length is a multiple of the block
                // size, otherwise it throws and the method returns null.
                val bytes = cipher.doFinal(encryptData)
                if (bytes == null) {
                    return ""
                } else {
                    // Counts bytes before the first zero, e.g. "ab" followed by 14 zero bytes
                    // gives realSize 2 and decodes to "ab". A plaintext that held a zero byte
                    // itself is cut there.
                    var realSize = 0
                    for (b in bytes) {
                        if (b != 0.toByte()) {
                            ++realSize
                        } else {
                            break
                        }
                    }
                    return String(bytes, 0, realSize,  Charsets.UTF_8)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    @JvmStatic
    fun encrypt(value: String, key: String, iv: String): String? {
        // An empty value returns null, not an empty ciphertext.
        if (value.isNotEmpty()) {
            try {
                val cipher = Cipher.getInstance("AES/CBC/NoPadding")
                val blockSize = cipher.blockSize

                var dataBytes = value.toByteArray()
                    // 计算需要到填充的位数
                var plaintextLength = dataBytes.size
                // Rounds up to a whole block, e.g. 20 bytes with blockSize 16 gives 20 + (16 - 4)
                // = 32. A length of exactly 16 stays 16 with no extra block.
                if (plaintextLength % blockSize != 0) {
                    plaintextLength += blockSize - plaintextLength % blockSize
                }

                // 0 填充
                val plaintext = ByteArray(plaintextLength)
                System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.size)

                val contentKey = SecretKeySpec(key.toByteArray(), "AES")
                val contentIv = IvParameterSpec(iv.toByteArray())
                cipher.init(Cipher.ENCRYPT_MODE, contentKey, contentIv ) // 加密
                val bytes = cipher.doFinal(plaintext)
                // Base64转码
                return Base64.encodeToString(bytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }
}
