/*
 * Turns bytes into a lowercase hex MD5 string, returning null for null input or when MD5 is
 * unavailable.
 */
package com.ixvonex.extractor.dex.url

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Hasher {

    fun md5(bytes: ByteArray?): String? {
        if (bytes != null) {
            val md5Algorithm = try {
                MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                null
            }
            md5Algorithm?.update(bytes)
            return md5Algorithm?.digest()?.toHex()
        }
        return null
    }

    private fun ByteArray.toHex(): String {
        val md5Hex = StringBuilder()
        for (b in this) {
            // Masking with 0xFF maps a negative byte like -1 to 255 (ff), and a single digit such
            // as 5 is padded to 05.
            val hex = Integer.toHexString(0xFF and b.toInt()).toString()
            if (hex.length == 1) {
                md5Hex.append('0')
            }
            md5Hex.append(hex)
        }
        return md5Hex.toString()
    }
}
