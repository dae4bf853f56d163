/*
 * Top-level helpers that turn attribution text into maps, read and write extra data inside an
 * installed APK, feed user details to a crash-reporting SDK, wrap a private preferences file, and
 * provide small precondition checks and context lookups. Attribution text goes from readZipComment
 * through parseZipCommentMap into parseKeyValues (or from JSON into parseJsonMap), and each value
 * passes through urlDecode and applyDecodeRules using the list built by getFilterRules.
 * writeChannelToApk and readChannelFromApk share one signing-block id for the channel entry. The
 * file holds two pieces of state: attributionPrefs, opened lazily on first use, and appContext,
 * which initSdk sets and setUserId needs, so initSdk must run before setUserId does anything.
 */
@file:JvmName("AppHelper")

package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.text.TextUtils
import android.widget.Toast

import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler

import apksigning.ApkSigningBlock
import apksigning.SignerEntry
import apksigning.SigningBlockResult

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.zip.ZipFile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import org.checkerframework.checker.nullness.qual.EnsuresNonNull
import org.json.JSONException
import org.json.JSONObject

import unnamed.AntiLog

import app.binding.fragment.BindingAdapters
import app.host.ViewHost
import app.proto.ErrorFilter
import referrer.ReferrerConfig
import strings.StringHelpers
import navigation.IntentTarget
import base.IntentHost
import attribution.OnLoadListener as KeyHolder
import attribution.ParamRule
import app.navigation.Navigator as RuleProvider
import androidx.appcompat.app.AppCompatActivity
import apkutil.ApkSigningUtils
import logging.Logger
import io.github.prototypez.appjoint.AppJoint
import crashsdk.SdkConfig
import crashsdk.SdkState
import encoding.HexTable
import crashinit.InitCallback
import crashmonitor.Monitor
import crashmonitor.MonitorCallback
import crashinfo.AppConfig

/**
 * Applies at most one rule: the first rule whose prefix starts the value wins, and later rules are
 * not tried. getFilterRules supplies the rules in priority order. If no rule matches, or the
 * matching rule's decode throws, the value comes back unchanged.
 */
fun applyDecodeRules(original: String, rules: List<ParamRule>?): String {
    if (rules == null) {
        return original
    }
    var result = original
    var iterator: Iterator<ParamRule> = rules.iterator()
    while (iterator.hasNext()) {
        val rule = iterator.next()
        val index = original.indexOf(rule.prefix())
        if (index == 0) {
            // replace removes every occurrence of the prefix, not only the leading one, before the
            // rest is handed to the rule.
            val stripped: String = original.replace(rule.prefix(), "")
            try {
                result = rule.decode(stripped)
            } catch (e: Exception) {
                Logger.instance.error(e)
            }
            return result
        }
    }
    return result
}

// XORs the bytes of the value with a fixed key and returns them hex-encoded.
fun decryptString(original: String?, keyHolder: KeyHolder?): String? {
    var s: String? = original
    // Any non-empty input is encoded when a key holder is present, but the key holder is only
    // checked for null and is not otherwise used. Empty or null input, or a null holder, returns
    // the input as it is.
    if (!TextUtils.isEmpty(original) && keyHolder != null) {
        val bytes: ByteArray = (original as String).toByteArray()
        val keyBytes: ByteArray = "XOR_KEY_PLACEHOLDER".toByteArray()
        val length: Int = bytes.size
        val result: ByteArray = ByteArray(length)
        for (i in bytes.indices) {
            result[i] = (bytes[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte()
        }
        val hex: String
        if (length == 0) {
            hex = ""
        } else {
            // Each byte becomes two characters, high nibble first. For example, byte 0xA7 gives
            // DIGITS[10] then DIGITS[7], so the output is twice the input length.
            val chars = CharArray(length shl 1)
            var pos = 0
            for (i in 0 until length) {
                val value: Int = result[i].toInt() and 0xff
                chars[pos++] = HexTable.DIGITS[value ushr 4]
                chars[pos++] = HexTable.DIGITS[value and 0xf]
            }
            hex = String(chars)
        }
        if (TextUtils.isEmpty(hex)) {
            return ""
        }
        s = StringHelpers.concatStrings("", hex)
    }
    return s
}

/**
 * Splits "k=v" pairs into a map with lowercased keys, for example "Src=a`id=7" with '`' and '='
 * gives {src=a, id=7}. Returns null for null or empty input, or when the key/value separator
 * appears nowhere. Returns an empty map when no pair is usable.
 */
fun parseKeyValues(v: String?, pairSeperator: Char, keyValueSeperator: Char, decode: Boolean, rules: List<ParamRule>?): Map<String, String>? {
    if (v == null || TextUtils.isEmpty(v as CharSequence)) {
        return null
    }
    val indexOfEq: Int = (v as String).indexOf(keyValueSeperator)
    val indexOfKvSeperator: Int = v.indexOf(pairSeperator)
    if (indexOfEq < 0) {
        return null
    }
    var pair: ArrayList<String> = ArrayList()
    // The pair separator is compiled as a regular expression, so a separator that is a regex
    // metacharacter would not split literally.
    if (indexOfKvSeperator > 0) {
        pair.addAll(v.split(Regex(pairSeperator.toString())))
    } else {
        pair.add(v)
    }
    val result: MutableMap<String, String> = LinkedHashMap()
    var iterator: Iterator<String> = pair.iterator()
    while (iterator.hasNext()) {
        val kv: String = iterator.next()
        val index: Int = kv.indexOf(keyValueSeperator)
        // Only the first key/value separator splits a pair, so "k=a=b" gives value "a=b". Pairs
        // that start or end with the separator, or that have an empty key or value, are skipped.
        if (index > 0 && index != kv.length - 1) {
            val k: String = kv.substring(0, index)
            var value: String = kv.substring(index + 1)
            if (!(TextUtils.isEmpty(k) || TextUtils.isEmpty(value))) {
                if (decode) {
                    value = urlDecode(value)
                }
                value = applyDecodeRules(value, rules)
                // A later pair with the same lowercased key overwrites the earlier value. The
                // LinkedHashMap keeps the position where the key first appeared.
                result.put(k.lowercase(), value)
            }
        }
    }
    return result
}

/**
 * JSON counterpart of parseKeyValues. Keys keep their case and the HashMap keeps no order.
 * Malformed JSON is logged and yields null, while valid JSON with no usable entries yields an
 * empty map.
 */
fun parseJsonMap(jsonString: String?, decode: Boolean, rules: List<ParamRule>?): Map<String, String>? {
    var result: Map<String, String>? = null
    try {
        val jsonObject: JSONObject = JSONObject(jsonString)
        val keysIterator: Iterator<*> = jsonObject.keys()
        val mapRet: HashMap<String, String> = HashMap()
        result = mapRet
        while (keysIterator.hasNext()) {
            val key: String = keysIterator.next().toString()
            if (!TextUtils.isEmpty(key)) {
                var value: String = jsonObject.getString(key)
                if (!TextUtils.isEmpty(value)) {
                    if (decode) {
                        value = urlDecode(value)
                    }
                    value = applyDecodeRules(value, rules)
                    mapRet.put(key, value)
                }
            }
        }
    } catch (e: JSONException) {
        Logger.instance.error(e)
    }
    return result
}

/**
 * Exposes the lifecycle library's viewModelScope under this file's name, so callers import it from
 * here.
 */
val ViewModel.viewModelScope: CoroutineScope get() = lifecycleViewModelScope

/**
 * Returns null when backup is disabled. Otherwise it returns the caller's config, falling back to
 * the shared ReferrerConfig callback when none is given.
 */
fun resolveConfig(enableBackup: Boolean, userConfig: KeyHolder?): KeyHolder? {
    return if (!enableBackup) null else if (userConfig == null) ReferrerConfig.getInstance().callback else userConfig
}

/**
 * Opened lazily by ensurePrefs. Every accessor below calls ensurePrefs first, so the non-null
 * assertions hold once a context is available.
 */
var attributionPrefs: SharedPreferences? = null
fun ensurePrefs() {
    if (attributionPrefs == null) {
        // Mode 0 is the private mode, so the file is visible only to this app.
        attributionPrefs = AppJoint.service(ViewHost::class.java).getContext().getSharedPreferences("campaign_attribution", 0)
    }
}

fun putPrefString(key: String, value: String?): Boolean {
    ensurePrefs()
    // Writes lock on the preferences object and use commit, which blocks until the write is
    // persisted and returns whether it succeeded. Reads below take no lock.
    synchronized(attributionPrefs!!, {
        return attributionPrefs!!.let{attributionPrefs ->
            return@let attributionPrefs.edit().putString(key, value).commit()
        }
    })
}

fun getPrefString(key: String, defValue: String?): String? {
    ensurePrefs()
    return attributionPrefs!!.let{attributionPrefs -> return@let attributionPrefs.getString(key, defValue)
    }
}

fun putPrefLong(key: String, value: Long): Boolean {
    ensurePrefs()
    synchronized(attributionPrefs!!, {
        return attributionPrefs!!.let{attributionPrefs ->
            return@let attributionPrefs.edit().putLong(key, value).commit()
        }
    })
}

fun getPrefLong(key: String, defValue: Long): Long {
    ensurePrefs()
    return attributionPrefs!!.let{attributionPrefs -> return@let attributionPrefs.getLong(key, defValue)
    }
}

fun putPrefInt(key: String, value: Int): Boolean {
    ensurePrefs()
    synchronized(attributionPrefs!!, {
        return attributionPrefs!!.let{attributionPrefs ->
            return@let attributionPrefs.edit().putInt(key, value).commit()
        }
    })
}

fun getPrefInt(key: String, defValue: Int): Int {
    ensurePrefs()
    return attributionPrefs!!.let{attributionPrefs -> return@let attributionPrefs.getInt(key, defValue)
    }
}

fun dispatchIntent(target: IntentHost?, intent: Intent?) {
    // Each dispatch overload only forwards to BindingAdapters. The overloads differ only in the
    // target type.
    BindingAdapters.handleIntent(target, intent)
}

fun dispatchIntents(target: IntentHost?, intent1: Intent?, intent2: Intent?) {
    BindingAdapters.handleIntents(target, intent1, intent2)
}

fun dispatchIntent(target: IntentTarget?, intent: Intent?) {
    BindingAdapters.handleIntent(target, intent)
}

fun dispatchIntents(target: IntentTarget?, intent1: Intent?, intent2: Intent?) {
    BindingAdapters.handleIntents(target, intent1, intent2)
}

fun Context.getActivity(): Activity? {
    // Walks the chain of base contexts until it reaches an Activity or a context that is not a
    // wrapper. For example, a ContextThemeWrapper around an Activity yields that Activity. The
    // Activity test comes first because an Activity is itself a ContextWrapper.
    return if (this is Activity) this else if (this is ContextWrapper) this.getBaseContext().getActivity() else null
}

fun Context.getAppCompatActivity(): AppCompatActivity? {
    return if (this is AppCompatActivity) this else if (this is ContextWrapper) this.getBaseContext().getAppCompatActivity() else null
}

/**
 * A null context is ignored silently instead of throwing.
 */
public fun showToast(resId: Int, duration: Int, context: Context?) {
    if (context == null) {
        return
    }
    Toast.makeText(context, resId, duration).show()
}

public fun showToastText(text: CharSequence, duration: Int, context: Context?) {
    if (context == null) {
        return
    }
    Toast.makeText(context, text, duration).show()
}

/**
 * Precondition helpers. Each returns its argument or passes silently when the condition holds, and
 * otherwise throws the named exception, with message.toString() when a message is given.
 */
@EnsuresNonNull("#1")
public fun <T> requireNonNull(reference: T?): T {
    if (reference != null) {
        return reference
    } else {
        throw NullPointerException()
    }
}

@EnsuresNonNull("#1")
public fun <T> checkNotNullState(reference: T?): T {
    if (reference != null) {
        return reference
    }
    throw IllegalStateException()
}

fun checkState(b: Boolean) {
    if (b) {
        return
    }
    throw IllegalStateException()
}

fun checkState(b: Boolean, message: Any?) {
    if (b) {
        return
    }
    throw IllegalStateException(message.toString())
}

public fun checkArgument(b: Boolean) {
    if (b) {
        return
    }
    throw IllegalArgumentException()
}

public fun checkArgument(b: Boolean, message: Any?) {
    if (b) {
        return
    }
    throw IllegalArgumentException(message.toString())
}

/**
 * The range is half-open: checkIndex(4, 0, 5) returns 4, while checkIndex(5, 0, 5) throws.
 */
public fun checkIndex(index: Int, start: Int, end: Int): Int {
    if (index >= start && index < end) {
        return index
    }
    throw IndexOutOfBoundsException()
}

fun isValidKey(key: String?): Boolean {
    // Rejects keys containing '=', the character parseZipCommentMap and callers of parseKeyValues
    // use between key and value.
    return !TextUtils.isEmpty(key) && !key!!.contains("=")
}

fun setUserId(userId: String?) {
    // Does nothing until the SDK is enabled, SdkConfig is initialized and initSdk has stored
    // appContext.
    if (!SdkState.enabled) {
        AntiLog.KillLog()
        return
    } else if (!SdkConfig.getInstance().isInitialized()) {
        AntiLog.KillLog()
        return
    } else {
        val ctx: Context? = appContext
        if (!SdkState.enabled) {
            AntiLog.KillLog()
            return
        } else if (ctx == null) {
            AntiLog.KillLog()
            return
        } else if (userId == null || userId.isEmpty()) {
            ErrorFilter.warn("userId should not be null", *(arrayOfNulls<Any>(0)))
            return
        } else {
            var realUserId: String = userId
            // IDs longer than 100 characters are cut to their first 100 and a warning is logged,
            // for example a 130-character ID keeps characters 0–99.
            if (realUserId.length > 100) {
                realUserId = realUserId.substring(0, 100)
                ErrorFilter.warn("userId %s length is over limit %d substring to %s", userId, Integer.valueOf(100), realUserId)
            }
            val oldUserId: String? = AppConfig.getInstance(ctx).getUserId()
            // Work happens only when the ID changes. Setting the same ID again skips the store,
            // the native handler and the monitor callback.
            if (realUserId != oldUserId) {
                AppConfig.getInstance(ctx).setUserId(realUserId)
                val value: String = realUserId
                ErrorFilter.info("[user] set userId : %s", *(arrayOf(value)))
                val handler: NativeCrashHandler? = NativeCrashHandler.e()
                if (handler != null) {
                    handler.a(11, realUserId)
                }
                // The initialization state is checked again before the monitor callback is
                // notified.
                if (SdkConfig.getInstance().isInitialized()) {
                    val monitorCallback: MonitorCallback? = Monitor.callback
                    if (monitorCallback != null) {
                        monitorCallback.onEvent(2, false, 0.toLong())
                    }
                }
            }
            return
        }
    }
}

/**
 * Set only by initSdk. It stays null until initSdk receives a non-null context.
 */
var appContext: Context? = null
public fun putUserData(context: Context?, key: String?, value: String?) {
    if (!SdkState.enabled) {
        AntiLog.KillLog()
        return
    } else if (context == null) {
        AntiLog.KillLog()
        return
    } else {
        var realKey: String
        if (key == null) {
            ErrorFilter.warn("putUserData args key should not be null or empty", *(arrayOfNulls<Any>(0)))
            return
        } else if (value == null) {
            ErrorFilter.warn("putUserData args value should not be null", *(arrayOfNulls<Any>(0)))
            return
        } else {
            var realValue: String = value
            // Values over 200 characters are truncated to 200 before being stored or passed to the
            // native handler.
            if (realValue.length > 200) {
                ErrorFilter.warn("user data value length over limit %d, it will be cutted!", Integer.valueOf(200))
                realValue = realValue.substring(0, 200)
            }
            realKey = key
            val userData: AppConfig = AppConfig.getInstance(context)
            // A key that already exists is always replaced, even when the store is at its size
            // limit.
            if (userData.getUserDataKeys().contains(realKey)) {
                val handler: NativeCrashHandler? = NativeCrashHandler.e()
                if (handler != null) {
                    handler.a(realKey, realValue)
                }
                AppConfig.getInstance(context).putUserData(realKey, realValue)
                ErrorFilter.debug("replace KV %s %s", realKey, realValue)
                return
            } else if (userData.getUserDataSize() >= 50) {
                ErrorFilter.warn("user data size is over limit %d, it will be cutted!", Integer.valueOf(50))
                return
            } else {
                // Despite the warning text, a new key longer than 50 characters is stored cut to
                // its first 50 characters rather than dropped.
                if (realKey.length > 50) {
                    ErrorFilter.warn("user data key length over limit %d , will drop this new key %s", Integer.valueOf(50), realKey)
                    realKey = realKey.substring(0, 50)
                }
                val handler: NativeCrashHandler? = NativeCrashHandler.e()
                if (handler != null) {
                    handler.a(realKey, realValue)
                }
                AppConfig.getInstance(context).putUserData(realKey, realValue)
                ErrorFilter.info("[param] set user data: %s - %s", realKey, realValue)
                return
            }
        }
    }
}

/**
 * Finds the running Application by calling ActivityThread's static currentActivityThread and then
 * getApplication through reflection. Any reflective failure is logged and ends in a
 * NullPointerException, so callers never receive null.
 */
val currentApplication: Application get() {
    try {
        val activityThreadClass: Class<*> = Class.forName("android.app.ActivityThread")
        val currentActivityThread: Any? = activityThreadClass.getMethod("currentActivityThread", *(arrayOfNulls<Class<*>>(0))).invoke(null, *(arrayOfNulls<Any?>(0)))
        val application: Any? = activityThreadClass.getMethod("getApplication", *(arrayOfNulls<Class<*>>(0))).invoke(currentActivityThread, *(arrayOfNulls<Any?>(0)))
        // The NullPointerException thrown here for a null application is not one of the caught
        // types, so it propagates directly.
        return (if (application != null) application else throw NullPointerException("u should init first")) as Application
    } catch (e: NoSuchMethodException) {
        Logger.instance.error(e)
    } catch (e: IllegalAccessException) {
        Logger.instance.error(e)
    } catch (e: ClassNotFoundException) {
        Logger.instance.error(e)
    } catch (e: InvocationTargetException) {
        Logger.instance.error(e)
    }
    throw NullPointerException("u should init first")
}

/**
 * A null context returns without registering, which leaves setUserId a no-op. The config is
 * registered with SdkState before init runs.
 */
public fun initSdk(context: Context?, key: String?, debug: Boolean, callback: InitCallback?) {
    if (context == null) {
        return
    } else {
        appContext = context
        SdkState.register(SdkConfig.getInstance())
        SdkState.init(context, key, debug, callback)
    }
}

@Throws(IOException::class)
fun writeChannelToApk(apk: File, newChannel: String) {
    // The channel string's UTF-8 bytes become the value of one signing-block entry. flip() makes
    // the buffer readable from position 0.
    val bytes: ByteArray = newChannel.toByteArray(charset("UTF-8"))
    var buf: ByteBuffer = ByteBuffer.allocate(bytes.size)
    buf.order(ByteOrder.LITTLE_ENDIAN)
    buf.put(bytes, 0, bytes.size)
    buf.flip()
    val channelMap: MutableMap<Int, ByteBuffer> = HashMap()
    // 1903654775 is the id under which the channel entry is stored in the signing block
    channelMap.put(Integer.valueOf(1903654775), buf)
    val file: RandomAccessFile = RandomAccessFile(apk, "rw")
    val fc: FileChannel = file.channel
    try {
        val eocdOffset: Long = ApkSigningUtils.findEocdOffset(fc)
        val centralDirOffset: Long = ApkSigningUtils.readCentralDirOffset(fc, eocdOffset)
        // Finds the EOCD, reads the central directory offset from it, and loads the signing block
        // that sits just before the central directory.
        val signingBlockResult: SigningBlockResult = ApkSigningUtils.readSigningBlock(fc, centralDirOffset)
        var massagedSignatureBlockOffset: Long = 0.toLong()
        massagedSignatureBlockOffset = signingBlockResult.offset
        val originalPairs: MutableMap<Int, ByteBuffer> = ApkSigningUtils.parseSigningBlock(signingBlockResult.buffer)
        val sign: ByteBuffer? = originalPairs.get(Integer.valueOf(1896449818))
        // Refuses to rewrite an APK whose signing block lacks the entry the code treats as the v2
        // signature, per the exception text.
        if (sign == null) {
            throw IOException("No APK Signature Scheme v2 block in APK Signing Block")
        }
        if (!channelMap.isEmpty()) {
            // putAll replaces any earlier channel entry with the same id, so repeated writes keep
            // one channel value.
            originalPairs.putAll(channelMap)
        }
        val newSigningBlock: ApkSigningBlock = ApkSigningBlock()
        var entry: MutableMap.MutableEntry<Int, ByteBuffer>
        val iterator: Iterator<MutableMap.MutableEntry<Int, ByteBuffer>> = originalPairs.entries.iterator()
        while (iterator.hasNext()) {
            entry = iterator.next()
            newSigningBlock.entries.add(SignerEntry(entry.key, entry.value))
        }
        if (massagedSignatureBlockOffset != 0.toLong() && centralDirOffset != 0.toLong()) {
            file.seek(centralDirOffset)
            // Everything from the central directory to the end of the file, including the EOCD and
            // any comment, is read into memory before the new block is written. A larger block
            // would otherwise overwrite those bytes.
            val centralDir: ByteArray = ByteArray((fc.size() - centralDirOffset).toInt())
            file.read(centralDir)
            fc.position(massagedSignatureBlockOffset)
            val newSignBlockSize: Long = newSigningBlock.write(file)
            file.write(centralDir)
            // Truncating at the current pointer drops leftover bytes when the new block is shorter
            // than the old one.
            file.setLength(file.filePointer)
            // The position is measured from the new end of the file, which stays valid because the
            // EOCD was copied to the end along with the central directory.
            file.seek(fc.size() - eocdOffset - 6)
            buf = ByteBuffer.allocate(4)
            buf.order(ByteOrder.LITTLE_ENDIAN)
            // This reduces to oldBlockOffset + newSignBlockSize + 8. For example, a block at 1000
            // with the central directory at 1500 and a new size of 600 gives 600 + 1500 + 8 − 500
            // = 1608, written as 4 little-endian bytes.
            buf.putInt((newSignBlockSize + centralDirOffset + 8 - (centralDirOffset - massagedSignatureBlockOffset)).toInt())
            buf.flip()
            file.write(buf.array())
        }
    } finally {
        fc.close()
        file.close()
    }
}

/**
 * Returns the channel stored by writeChannelToApk, or null when the APK cannot be parsed or has no
 * channel entry. Any IOException while locating the signing block is treated as no channel.
 */
fun readChannelFromApk(apk: File): String? {
    var signBlockMap: MutableMap<Int, ByteBuffer>? = null
    var file: RandomAccessFile? = null
    var fc: FileChannel? = null
    try {
        file = RandomAccessFile(apk, "r")
        fc = file.channel
        val eocdOffset: Long = ApkSigningUtils.findEocdOffset(fc)
        val centralDirOffset: Long = ApkSigningUtils.readCentralDirOffset(fc, eocdOffset)
        val signingBlockResult: SigningBlockResult = ApkSigningUtils.readSigningBlock(fc, centralDirOffset)
        signBlockMap = ApkSigningUtils.parseSigningBlock(signingBlockResult.buffer)
    } catch (e: IOException) {
        signBlockMap = null
    } finally {
        try {
            if (fc != null) {
                fc.close()
            }
        } catch (ex: IOException) {
        }

        try {
            if (file != null) {
                file.close()
            }
        } catch (ex: IOException) {
        }

    }
    val res: String? = null
    val data: ByteBuffer? = signBlockMap?.get(Integer.valueOf(1903654775))
    if (data == null) {
        return res
    } else {
        val array: ByteArray = data.array()
        val offset: Int = data.arrayOffset()
        // Copies only the bytes between position and limit of the backing array, taking the
        // buffer's array offset into account.
        val bytes: ByteArray = array.copyOfRange(offset + data.position(), offset + data.limit())
        try {
            return String(bytes, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return res
        }
    }
}

/**
 * Decodes percent-escapes and '+' as UTF-8. On any failure the error is logged and the input is
 * returned unchanged.
 */
fun urlDecode(value: String): String {
    var value: String = value
    try {
        value = URLDecoder.decode(value, "UTF-8")
    } catch (e: Exception) {
        Logger.instance.error(e)
    }
    return value
}

/**
 * The ReferrerConfig decoder is always first, so applyDecodeRules tries it before any rule from
 * the navigator.
 */
fun getFilterRules(): List<ParamRule> {
    val ruleProvider: RuleProvider? = AppJoint.service(ViewHost::class.java).getNavigator()
    val rules: MutableList<ParamRule> = ArrayList()
    rules.add(ReferrerConfig.getInstance().decoder)
    if (ruleProvider != null) {
        val ruleList: List<ParamRule>? = ruleProvider.get()
        if (ruleList != null && !ruleList.isEmpty()) {
            rules.addAll(ruleList)
        }
    }
    return rules
}

fun getApkSourcePath(): String? {
    // Returns the installed APK's sourceDir, or an empty string when no context or ApplicationInfo
    // is available.
    val context: Context? = AppJoint.service(ViewHost::class.java).getContext()
    var path: String? = ""
    if (context != null) {
        val applicationInfo: ApplicationInfo? = context.getApplicationInfo()
        if (applicationInfo != null) {
            path = applicationInfo.sourceDir
        }
    }
    return path
}

/**
 * Returns the ZIP archive comment, null when the archive has none, and an empty string when the
 * file cannot be opened or read. A null path fails inside File and also yields an empty string.
 */
fun readZipComment(apk: String?): String? {
    val zipFile: ZipFile?
    try {
        zipFile = ZipFile(File(apk))
    } catch (e: Exception) {
        Logger.instance.warn(e)
        return ""
    }
    val comment: String?
    try {
        comment = zipFile.getComment()
    } catch (e: Exception) {
        Logger.instance.warn(e)
        return ""
    } finally {
        try {
            if (zipFile != null) {
                zipFile.close()
            }
        } catch (ioException2: IOException) {
            Logger.instance.warn(ioException2)
        }
    }
    return comment
}

fun writeZipComment(apk: String?, content: String?) {
    if (apk.isNullOrEmpty()) {
        return
    } else if (content.isNullOrEmpty()) {
        return
    } else {
        val comment: String? = readZipComment(apk)
        val file: File = File(apk)
        if (!content.isNullOrEmpty()) {
            try {
                val commentBuffer: ByteArray = content.toByteArray(charset("utf-8"))
                // The limit keeps the length within a signed short for putShort below. The
                // IllegalStateException is not caught here and reaches the caller.
                if (commentBuffer.size > 32767) {
                    throw IllegalStateException("Zip comment length > 32767.")
                }
                var existingCommentLength: Int = 0
                // The size of the existing comment is taken from its UTF-8 re-encoding and is used
                // to find where it starts.
                if (!TextUtils.isEmpty(comment)) {
                    val existingComment: ByteArray = comment!!.toByteArray(charset("utf-8"))
                    existingCommentLength = existingComment.size
                }
                val randomAccessFile: RandomAccessFile = RandomAccessFile(file, "rw")
                // The comment length field is the last 2 bytes before the comment at the end of
                // the file. For a 10,000-byte file with a 20-byte comment, this seeks to 9,978.
                randomAccessFile.seek(file.length() - existingCommentLength - 2)
                val buf: ByteBuffer = ByteBuffer.allocate(2)
                buf.order(ByteOrder.LITTLE_ENDIAN)
                buf.putShort(commentBuffer.size.toShort())
                buf.flip()
                randomAccessFile.write(buf.array())
                randomAccessFile.write(commentBuffer)
                // Writes the new length and comment over the old ones, then truncates any
                // remainder when the new comment is shorter.
                randomAccessFile.setLength(randomAccessFile.filePointer)
                randomAccessFile.close()
            } catch (e: IOException) {
                Logger.instance.error(e)
            }

            return
        }
    }
}

fun parseZipCommentMap(apk: String?, decode: Boolean, rules: List<ParamRule>?): Map<String, String>? {
    val referInfo: String? = readZipComment(apk)
    if (!TextUtils.isEmpty(referInfo)) {
        var crossPackage: String = referInfo as String
        if (referInfo.startsWith("")) {
            crossPackage = referInfo.replace("", "")
        }
        // Pairs are separated by '`' and keys from values by '='. Returns null when the comment is
        // empty or unreadable.
        return parseKeyValues(crossPackage, '`', '=', decode, rules)
    }
    return null
}
