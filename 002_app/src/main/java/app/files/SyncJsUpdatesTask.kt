package app.files

import android.content.Context
import app.context.ScriptPrefs

/**
 * Downloads the scripts the own server lists as changed since the last sync into the script files.
 */
class SyncJsUpdatesTask(private val context: Context) {

    suspend fun executeProcess() {
        val prefs = ScriptPrefs.preferences ?: return
        var lastTime = prefs.getLong(KEY_LAST_TIME, 0)
        val records = ScriptRepository.loadRecordsSince(lastTime) ?: return
        for (record in records.sortedBy { it.lastTime }) {
            // A failed download stops here, so it is listed again on the next sync.
            val content = ScriptRepository.fetchScriptContent(record.userId) ?: break
            val file = ScriptFiles.fileFor(context, "script_${record.userId}")
            file.parentFile?.mkdirs()
            file.writeText(content)
            if (record.userId == "base") ScriptFiles.defaultKey = null
            lastTime = maxOf(lastTime, record.lastTime)
            prefs.edit().putLong(KEY_LAST_TIME, lastTime).apply()
        }
    }

    companion object {
        const val KEY_LAST_TIME = "lasttime"
    }
}
