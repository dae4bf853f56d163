/*
 * Encrypts and decrypts strings with AES in CBC mode without padding, picking one of sixteen keys
 * at random for each encryption. The encoder zero-fills the UTF-8 text to a whole block, encrypts
 * it, appends the chosen key's tag character as one extra byte and returns Base64. The decoder
 * reads that last byte to find the key again, strips it, decrypts, and cuts the text at the first
 * zero byte. Both methods return their input unchanged if anything throws.
 */
package app.crypto

import android.util.Base64
import app.config2.NameResolver
import logging.Logger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCodec: NameResolver {

    companion object {
        /**
         * Each entry pairs a one-character tag with a 16-character key string. Tags must stay
         * unique and fit in one byte, since the decoder matches on the stored byte.
         */
        @JvmField
        val keyTable: List<Pair<Char, String>> =
            listOf(
                Pair('a', "rz18efAXUbdiaO7k"),
                Pair('b', "rz18efAXUbdiaE7k"),
                Pair('c', "rz28efAXUbdiaO7k"),
                Pair('d', "rz38efAXUbdiaE7k"),
                Pair('e', "rU18efAXUbdiaE7k"),
                Pair('f', "Rz18efAXybdiaE7k"),
                Pair('0', "Rz18efBXUbdia07k"),
                Pair('1', "Rz18efBXUbdiaE7k"),
                Pair('2', "Rz18efBXUbdiaE8k"),
                Pair('3', "Rz18efBXGbdiaE8k"),
                Pair('4', "Rz19efBXGbdiaE8k"),
                Pair('5', "Rz16efBXGbdiaE8k"),
                Pair('6', "Rz12efBXGbdiaE8k"),
                Pair('7', "Rz16efBXGEdiaE8k"),
                Pair('8', "Rz16efBXGEdiaE9k"),
                Pair('9', "Rz16efBXGEdiaZ9k")
            )
    }

    override fun findLayoutName(data: String): String {
        var string = data
        try {
            // Covers all sixteen table entries, so the range must match the table size.
            var random = (0..15).random()
            var cipher = Cipher.getInstance("AES/CBC/NoPadding")
            var blockSize = cipher.blockSize
            var plainTextBytes = string.toByteArray(Charsets.UTF_8)
            var plaintextLength = plainTextBytes.size
            // Pads up to the next block multiple so NoPadding accepts the input: 20 bytes with a
            // 16-byte block become 32, and the added bytes stay zero.
            if ((plaintextLength) % (blockSize) != 0) {
                plaintextLength += (blockSize - (plaintextLength % blockSize))
            }
            var plaintext = ByteArray(plaintextLength)
            System.arraycopy(plainTextBytes, 0, plaintext, 0, plainTextBytes.size)
            val keyBytes = keyTable[random].second.toByteArray(Charsets.UTF_8)
            val key = SecretKeySpec(keyBytes, "AES")
            // The key bytes also serve as the IV, so the decoder can rebuild both from the tag
            // alone.
            val iv = IvParameterSpec(keyBytes)
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            val cipherText = cipher.doFinal(plaintext)
            // the key's tag char is appended so the decoder can pick the same key
            val cipherTextWithKey = ByteArray(cipherText.size + 1)
            System.arraycopy(cipherText, 0, cipherTextWithKey, 0, cipherText.size)
            System.arraycopy(byteArrayOf( keyTable[random].first.code.toByte(),),0,cipherTextWithKey,cipherText.size,1)
            string = Base64.encodeToString(cipherTextWithKey,0)
        } catch (e: Exception) {
            Logger.error(e)
        }
        return string
    }

    override fun findBrName(data: String): String {
        var string = data
        try {
            var decode = Base64.decode(data, 0)
            // The last byte is the key tag written by findLayoutName.
            var keyChar = decode[decode.size - 1]
            val keyLive = keyTable.firstOrNull {
                if (it.first == keyChar.toInt().toChar()) {
                    true
                } else {
                    false
                }
            }
            var splicDecode: ByteArray
            // The tag byte is dropped only when a key matched. With no match the key is null,
            // SecretKeySpec throws, and the input string is returned.
            if (!keyLive?.second.isNullOrEmpty()) {
                splicDecode = ByteArray(decode.size - 1)
                System.arraycopy(decode, 0, splicDecode, 0, splicDecode.size)
            } else {
                splicDecode = decode
            }

            val cipher = Cipher.getInstance("AES/CBC/NoPadding")

            val key = keyLive?.second?.toByteArray(Charsets.UTF_8)

            val keySpec = SecretKeySpec(key, "AES")

            val ivSpec = IvParameterSpec(key)

            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

            val decrypted = cipher.doFinal(splicDecode)
            var i = decrypted.size

            var ii = 0

            // Stops at the first zero byte, which removes the block padding but also cuts any text
            // that itself contains a NUL character.
            while (ii < decrypted.size) {
                if (decrypted[ii].toUInt() == '\u0000'.code.toUInt()) {
                    i = ii
                    break
                }
                ii++
            }

            string = String(decrypted,0, i, Charsets.UTF_8)

        } catch (e: Exception) {
            Logger.error(e)
        }
        return string
    }
}
