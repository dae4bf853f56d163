/*
 * Adds storage details to crash reports as a CrashHandleCallback. When crash handling starts,
 * onCrashHandleStart runs four collectors in turn: per-volume storage stats, database file sizes,
 * image disk cache sizes, and sizes of chosen files and private directories. Each collector is
 * wrapped, so an exception becomes a single "error.*" entry and the later ones still run. Each
 * step's elapsed milliseconds are stored under a "time.*" key. Both overridden callbacks are
 * synchronized on this instance, so overlapping calls run one at a time.
 */
package app.diagnostics

import android.annotation.SuppressLint
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.os.storage.StorageManager
import crashinit.CrashHandleCallback
import java.io.File
import java.util.LinkedHashMap
import java.util.UUID

@SuppressLint("LogNotTimber")
class StorageInfoCollector(val context: Context) : CrashHandleCallback() {
    /**
     * Adds a directory's own length to the recursive sizes of its children. A path that is neither
     * a file nor a directory, such as a missing one, counts 0, and a null listFiles result adds
     * nothing. For example, a directory of length 4096 holding files of 10 and 20 bytes gives
     * 4126.
     */
    fun computeDirSize(file: File): Long {
        return if (file.isFile) {
            file.length()
        } else if (file.isDirectory) {
            var size = file.length()
            val files = file.listFiles()
            files?.forEach {
                size += computeDirSize(it)
            }
            size
        } else {
            0
        }
    }

    @Synchronized
    override fun onCrashHandleStart(type: Int, name: String?, data: String?, extraData: String?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        var startTime: Long

        // elapsedRealtime is monotonic, so wall-clock changes during collection do not distort the
        // time.* values.
        startTime = SystemClock.elapsedRealtime()
        map.putAll(try {
            collectStorageStatsSizes(context)
        } catch (e: Throwable) {
            mapOf("error.getPackageSize" to e.toString())
        })
        map["time.getPackageSize"] = (SystemClock.elapsedRealtime() - startTime).toString()

        startTime = SystemClock.elapsedRealtime()
        map.putAll(try {
            collectDatabaseSizes(context)
        } catch (e: Throwable) {
            mapOf("error.collectDbSize" to e.toString())
        })
        map["time.collectDbSize"] = (SystemClock.elapsedRealtime() - startTime).toString()

        startTime = SystemClock.elapsedRealtime()
        map.putAll(try {
            collectDiskCacheSizes(context)
        } catch (e: Throwable) {
            mapOf("error.collectDiskCacheSize" to e.toString())
        })
        map["time.collectDiskCacheSize"] = (SystemClock.elapsedRealtime() - startTime).toString()

        startTime = SystemClock.elapsedRealtime()
        map.putAll(try {
            collectFilesSizes(context)
        } catch (e: Throwable) {
            mapOf("error.collectFilesSize" to e.toString())
        })
        map["time.collectFilesSize"] = (SystemClock.elapsedRealtime() - startTime).toString()

        return map
    }

    /**
     * Keys are the bare database file names, each mapped to the main file's length. A failure for
     * one name is stored under db.error.<name>, and the loop goes on.
     */
    fun collectDatabaseSizes(context: Context): Map<String, String> {
        val databases = context.databaseList()

        if (databases == null || databases.isEmpty()) {
            return emptyMap()
        }

        val map = LinkedHashMap<String, String>()

        for (dbName in databases) {
            try {
                val dbFile = context.getDatabasePath(dbName)
                map["${dbFile.name}"] = dbFile.length().toString()
            } catch (e: Throwable) {
                map["db.error.$dbName"] = e.toString()
            }
        }

        return map
    }

    fun collectDiskCacheSizes(context: Context): Map<String, String> {
        val cacheDirs = mutableListOf<File>()
        val extCacheDirs = mutableSetOf<File>()

        // Only these two fixed subdirectories of cacheDir are measured; absent ones report 0.
        cacheDirs += File(context.cacheDir, "uil-images")
        cacheDirs += File(context.cacheDir, "image_manager_disk_cache")

        // externalCacheDirs may hold null entries for unavailable volumes, which filterNotNull
        // drops; the set skips duplicate File paths.
        context.externalCacheDirs?.filterNotNull()?.forEach {
            extCacheDirs += File(it, "uil-images")
            extCacheDirs += File(it, "image_manager_disk_cache")
        }

        val map = LinkedHashMap<String, String>()

        for (c in cacheDirs) {
            try {
                map["diskCache.${c.name}"] = computeDirSize(c).toString()
            } catch (e: Throwable) {
                map["diskCache.error.${c.name}"] = e.toString()
            }
        }

        for (ec in extCacheDirs) {
            try {
                // Directories on different volumes share a name, so each one's size is added to
                // the value already under the same key. For example, 100 bytes on one volume and
                // 50 on another give 150.
                val c = map["diskCache.${ec.name}.external"]?.toLong() ?: 0L
                map["diskCache.${ec.name}.external"] = (c + computeDirSize(ec)).toString()
            } catch (e: Throwable) {
                map["diskCache.error.${ec.name}.external"] = e.toString()
            }
        }

        return map
    }

    @Synchronized
    override fun onCrashHandleStart2GetExtraDatas(type: Int, name: String?, data: String?, extraData: String?): ByteArray? {
        // Runs the base implementation, then returns null whatever the base produced.
        super.onCrashHandleStart2GetExtraDatas(type, name, data, extraData)
        return null
    }

    /**
     * Internal targets are fixed names under filesDir plus private directories from getDir, which
     * creates a directory when it is missing. External targets come from getExternalFilesDirs, one
     * per available volume.
     */
    fun collectFilesSizes(context: Context): Map<String, String> {
        val strDirs = mutableListOf<File?>()
        val extDirs = mutableSetOf<File?>()

        strDirs += File(context.filesDir, "vresources")
        strDirs += File(context.filesDir, "resdownload")
        strDirs += File(context.filesDir, "pdata")
        strDirs += File(context.filesDir, "apk")
        extDirs += context.getExternalFilesDirs("apk")
        strDirs += File(context.filesDir, "pending_downloads")
        extDirs += context.getExternalFilesDirs("pending_downloads")
        strDirs += context.getDir("ACRA-unapproved", Context.MODE_PRIVATE)
        strDirs += context.getDir("ACRA-approved", Context.MODE_PRIVATE)
        strDirs += context.getDir("bugly", Context.MODE_PRIVATE)
        strDirs += context.getDir("ixvonex_plugin", Context.MODE_PRIVATE)

        val map = LinkedHashMap<String, String>()

        for (c in strDirs.filterNotNull()) {
            try {
                map["files.${c.name}"] = computeDirSize(c).toString()
            } catch (e: Throwable) {
                map["files.error.${c.name}"] = e.toString()
            }
        }

        for (ec in extDirs.filterNotNull()) {
            try {
                // Sums sizes across volumes under one key, in the same way as the external disk
                // cache loop.
                val c = map["files.${ec.name}.external"]?.toLong() ?: 0L
                map["files.${ec.name}.external"] = (c + computeDirSize(ec)).toString()
            } catch (e: Throwable) {
                map["files.error.${ec.name}.external"] = e.toString()
            }
        }

        return map
    }

    fun collectStorageStatsSizes(context: Context): Map<String, String> {
        // StorageStatsManager exists only from API 26 (O), so older devices get no entries.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return emptyMap()
        }

        val storageStatsManager = context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val uid = context.packageManager.getPackageUid(context.packageName, 0)
        val map = LinkedHashMap<String, String>()

        for (v in storageManager.storageVolumes) {
            try {
                val vd = v.getDescription(context)
                // A null volume uuid is queried as UUID_DEFAULT. Any other uuid is parsed, and a
                // string not in UUID form throws, which is stored under
                // storageStats.error.<volume>.
                val uuid = if (v.uuid == null) {
                    StorageManager.UUID_DEFAULT
                } else {
                    UUID.fromString(v.uuid)
                }
                val stats = storageStatsManager.queryStatsForUid(uuid, uid)
                // Keys combine the volume description with its UUID, so each volume gets its own
                // app, data and cache byte counts.
                map["storageStats.${vd}($uuid).app"] = stats.appBytes.toString()
                map["storageStats.${vd}($uuid).data"] = stats.dataBytes.toString()
                map["storageStats.${vd}($uuid).cache"] = stats.cacheBytes.toString()
            } catch (e: Throwable) {
                map["storageStats.error.$v"] = e.toString()
            }
        }

        return map
    }
}
