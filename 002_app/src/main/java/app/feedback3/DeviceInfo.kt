/*
 * Collects device facts for feedback reports: an MD5 fingerprint of the app's first signing
 * certificate, and the free space on internal and external storage. Both public lookups turn most
 * failures into placeholder strings such as "unknown" or "unmounted", or into a negative number,
 * rather than throwing. They rely on the shared helpers md5Hex and availableBytes.
 */
package app.feedback3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.StatFs
import logging.Logger
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object DeviceInfo {

    fun getSignatureMd5(context: Context): String {
        @Suppress("DEPRECATION")
        val pi = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        return try {
            // Only the first signature is hashed; missing package info, an empty signature list or
            // any exception while hashing all give "unknown".
            val sig = pi?.signatures?.getOrNull(0)?.toByteArray() ?: return "unknown"
            md5Hex(sig)
        } catch (e: Exception) {
            "unknown"
        }
    }

    fun getStorageInfo(): Map<String, String> {
        val info = HashMap<String, String>()
        
        val dataDir = Environment.getDataDirectory()
        // The value is a byte count written as a decimal string, or "-2" when StatFs fails.
        info["dataAvailable"] = availableBytes(dataDir).toString()
        
        // If the state check throws, the error is logged and external storage is treated as not
        // mounted.
        val externalWritable = try {
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        } catch (t: Throwable) {
            Logger.error(t)
            false
        }
        
        if (externalWritable) {
            val externalAvailable = try {
                availableBytes(Environment.getExternalStorageDirectory()).toString()
            } catch (e: Exception) {
                "unknown"
            }
            info["externalAvailable"] = externalAvailable
        } else {
            info["externalAvailable"] = "unmounted"
        }
        
        return info
    }

    // Returns -2 when the free space cannot be read.
    fun availableBytes(dir: File): Long {
        return try {
            val stat = StatFs(dir.path)
            // Free bytes are the block size times the available blocks; for example, 4096 × 1000
            // blocks gives 4096000.
            stat.blockSizeLong * stat.availableBlocksLong
        } catch (e: Exception) {
            -2L
        }
    }

    fun md5Hex(bytes: ByteArray?): String {
        return try {
            bytes?.run {
                val md = MessageDigest.getInstance("MD5")
                md.update(this)
                val digest = md.digest()
                buildString {
                    digest.forEach {
                        val hex = Integer.toHexString(it.toInt() and 0xff)
                        // Pads single-digit values so that every byte gives two characters: 0x0A
                        // becomes "0a", and the byte -1 masked to 255 becomes "ff", for 32 hex
                        // characters in all.
                        if (hex.length == 1) append('0')
                        append(hex)
                    }
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            // A null input and a missing MD5 algorithm both end in "unknown".
            null
        } ?: "unknown"
    }
}
