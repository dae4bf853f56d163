/*
 * Sets up the crash SDK through ModuleBridge. init reads the current process name from /proc,
 * passes whether it equals packageName to setUploadProcess, attaches a StorageInfoCollector, calls
 * initSdk and then collectAppInfo. collectAppInfo stores display density, install and update times
 * and a hex digest of the first signing certificate as user data. start copies caller pairs into
 * user data, and report sets the user id.
 */
package app.diagnostics

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import app.bridge.ModuleBridge
import app.lifecycle2.initSdk
import app.lifecycle2.putUserData
import app.lifecycle2.setUserId
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Locale
import crashinit.InitCallback
import logging.Logger

class ReportHelper: ModuleBridge {
    /**
     * Logs the exception and returns an empty string when formatting fails, so a bad timestamp
     * never aborts collectAppInfo.
     */
    fun formatTime(format: SimpleDateFormat, time: Long): String {
        return try {
            format.format(time)
        } catch (e: Exception) {
            Logger.e(e)
            ""
        }
    }

    /**
     * Hex-encodes the digest of data, two lowercase digits per byte; null input or a failed
     * algorithm lookup yields "unknown".
     */
    fun toMd5Hex(data: ByteArray?): String {
        if (data == null) return "unknown"
        var md5: MessageDigest?
        try {
            md5 = MessageDigest.getInstance("")
            md5.update(data)
            val digest = md5.digest()
            val sb = StringBuilder()
            var hex: String
            for (b in digest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, so it prints "ff"
                // rather than "ffffffff"; a value like 0x0a prints "a" and gets a leading '0'
                // below.
                hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }
            return sb.toString()
        } catch (ignore: NoSuchAlgorithmException) {
        }
        return "unknown"
    }

    override fun init(context: Application, vc: Int, packageName: String, isDebug: Boolean) {
        var procName: String? = null
        val pid = Process.myPid()
        var bufferedReader: BufferedReader? = null
        try {
            // cmdline holds NUL-terminated arguments and readLine stops only at a newline, so
            // trailing NULs stay in the line; the trim drops every char <= ' ', which includes
            // them.
            bufferedReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            procName = bufferedReader.readLine()
            if (!TextUtils.isEmpty(procName)) {
                procName = procName!!.trim { it <= ' ' }
            }
        } catch (throwable: Throwable) {
            // On any failure procName stays null, so the packageName comparison below is false.
            Logger.e(throwable)
        } finally {
            try {
                bufferedReader?.close()
            } catch (exception: IOException) {
                Logger.e(exception)
            }
        }

        val reportConfig = InitCallback().apply {
            // For example, a process named "com.example" with packageName "com.example" gives
            // true, while "com.example:remote" gives false.
            setUploadProcess(procName == packageName)
            setAppPackageName(packageName)
            setAppVersion(vc.toString())
            setCrashHandleCallback(StorageInfoCollector(context))
        }
        initSdk(context, "", isDebug, reportConfig)

        collectAppInfo(context, packageName)
    }

    fun collectAppInfo(application: Application, packageName: String) {
        val packageManager = application.packageManager
        // getPackageInfo throws NameNotFoundException for an unknown package, and nothing here
        // catches it, so the exception leaves init after initSdk has already run.
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        val resource = application.resources
        val metrics = resource.displayMetrics
        val hashMap = hashMapOf<String, String>()

        hashMap["deviceInfo"] = "density=${metrics.density}"

        if (packageInfo != null) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val firstInstallTime = formatTime(format, packageInfo.firstInstallTime)
            val lastInstallTime = formatTime(format, packageInfo.lastUpdateTime)
            val installInfo = String.format("", firstInstallTime, "lastUpdateTime", lastInstallTime)

            hashMap["firstInstallTime"] = installInfo
            try {
                val signatures = packageInfo.signatures
                // Only the first signature is digested; a null or empty array, or any exception,
                // records "unknown".
                if (signatures != null && signatures.isNotEmpty()) {
                    val signature =
                        toMd5Hex(signatures[0].toByteArray())
                    hashMap["appSign"] = "$signature"
                } else {
                    hashMap["appSign"] = "unknown"
                }
            } catch (e: Exception) {
                hashMap["appSign"] = "unknown"
            }
        } else {
            hashMap["firstInstallTime"] = "unknown"
            hashMap["appSign"] = "unknown"
        }

        // Each pair goes to putUserData separately, in HashMap order, which is unspecified.
        for ((key, value) in hashMap) {
            putUserData(application, key, value)
        }
    }

    override fun start(context: Context, datas: Map<String, String>) {
        for (key in datas.keys) {
            putUserData(context, key, datas.getValue(key))
        }
    }

    override fun report(userId: String) {
        setUserId(userId)
    }
}
