package app.download

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.media.MediaHandler
import com.welsabex.ixvonex.main.bottom_tab.MainBottomTabViewModel
import download.DownloadListener
import download.DownloadTask
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's downloads: each one a DownloadTask writing into the app's download folder, its progress
 * and end kept here for the download tab, whose badge counts the running ones. Files already in the
 * folder show as finished. A video-only stream comes with its audio, joined by a MediaHandler.
 */
object DownloadMissions {

    class Mission(val name: String, val path: String, val url: String) {
        @Volatile var current = 0L
        @Volatile var total = 0L
        @Volatile var finished = false
        @Volatile var errorCode: Int? = null
        val running get() = !finished && errorCode == null
        internal var tasks: List<DownloadTask> = emptyList()
        internal var parts: List<File> = emptyList()
    }

    /** A mission's parts came in but could not be joined. */
    const val ERROR_HANDLER = -9100

    private val list = mutableListOf<Mission>()

    /** The downloads, newest first; posted again at each change. */
    val missions = MutableLiveData<List<Mission>>(emptyList())

    @JvmStatic
    fun dir(context: Context): File =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)

    /** Adds the finished files of the download folder that no mission holds yet. */
    @JvmStatic
    fun load(context: Context) {
        synchronized(list) {
            dir(context).listFiles()?.filter { it.isFile && !it.name.endsWith(".temp") && list.none { m -> m.path == it.absolutePath } }
                ?.sortedBy { it.lastModified() }
                ?.forEach { list.add(0, Mission(it.name, it.absolutePath, "").apply { current = it.length(); total = current; finished = true }) }
        }
        changed()
    }

    /**
     * Downloads the url into the download folder under the name (a free one when it is taken). With a
     * handler, the url and the others (the audio stream a video-only one needs) download as parts
     * into the cache, which the handler then joins into the file.
     */
    @JvmStatic
    @JvmOverloads
    fun start(context: Context, url: String, name: String, handler: MediaHandler? = null, vararg others: String): Mission {
        val folder = dir(context)
        var file = File(folder, name)
        var n = 1
        while (file.exists() || File(file.path + ".temp").exists()) {
            file = File(folder, "${name.substringBeforeLast('.')} (${n++})" + name.substring(name.substringBeforeLast('.').length))
        }
        val mission = Mission(file.name, file.absolutePath, url)
        synchronized(list) { list.add(0, mission) }
        changed()
        val urls = listOf(url) + others
        mission.parts = if (handler == null) listOf(file) else urls.indices.map { File(context.cacheDir, "${file.name}.$it") }
        val left = AtomicInteger(urls.size)
        mission.tasks = urls.mapIndexed { index, partUrl -> DownloadTask(partUrl, mission.parts[index].absolutePath) }
        mission.tasks.forEach { task ->
            task.listener = object : DownloadListener {
                override fun onStart(url: String, path: String) {}

                override fun onProgress(url: String, path: String, current: Long, total: Long) {
                    mission.current = mission.tasks.sumOf { it.tempFile?.length() ?: 0L }
                    mission.total = mission.tasks.sumOf { it.totalLength }
                    missions.postValue(snapshot())
                }

                override fun onFinish(url: String, path: String) {
                    if (left.decrementAndGet() > 0 || mission.errorCode != null) return
                    if (handler != null) {
                        val joined = File(mission.path + ".temp")
                        try {
                            handler.process(joined, *mission.parts.toTypedArray())
                            joined.renameTo(file)
                        } catch (e: Exception) {
                            joined.delete()
                            mission.errorCode = ERROR_HANDLER
                        }
                        mission.parts.forEach { it.delete() }
                    }
                    mission.current = file.length()
                    mission.total = mission.current
                    mission.finished = mission.errorCode == null
                    changed()
                }

                override fun onError(url: String, path: String, code: Int, msg: String?) {
                    mission.errorCode = code
                    mission.tasks.forEach { it.aborted = true }
                    changed()
                }
            }
        }
        mission.tasks.forEach { it.start() }
        return mission
    }

    /** Removes the download and its file (a running one stops at its next read). */
    @JvmStatic
    fun delete(mission: Mission) {
        mission.tasks.forEach { it.aborted = true }
        synchronized(list) { list.remove(mission) }
        (mission.parts + File(mission.path)).forEach { it.delete(); File(it.path + ".temp").delete() }
        changed()
    }

    private fun snapshot() = synchronized(list) { list.toList() }

    /** The list and the tab's badge, on the main thread. */
    private fun changed() {
        Handler(Looper.getMainLooper()).post {
            val now = snapshot()
            missions.value = now
            MainBottomTabViewModel.updateDownloadTab(now.count { it.running })
        }
    }
}
