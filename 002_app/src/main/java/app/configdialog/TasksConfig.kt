package app.configdialog

import app.analytics.AnalyticsSdk.Companion.httpsConfig
import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

class TasksConfig : ConfigDialogItem("tasks") {

    /**
     * Parsed once on first access; insertion order of the configured tasks is kept.
     */
    private val taskMap: LinkedHashMap<String, Task> by lazy {
        function.httpsConfig(
            key = "task_map",
            type = object : TypeToken<LinkedHashMap<String, Task>>() {}.type
        )
    }

    fun getTaskMap() = taskMap
}
