/*
 * Lazily parses "task_map" into an insertion-ordered map of tasks by key, passing an empty map as
 * the default; getTaskMap returns that same instance.
 */
package app.configdialog

import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

class TasksConfig : ConfigDialogItem("tasks") {

    private val tasks: LinkedHashMap<String, Task> by lazy {
        function.get2(
            "task_map",
            object : TypeToken<LinkedHashMap<String, Task>>() {}.type,
            LinkedHashMap<String, Task>()
        )
    }

    fun getTaskMap() = tasks
}
