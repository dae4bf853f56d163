package app.files

import android.content.Context
import java.io.File

/**
 * Where the script store keeps its files (the bundled resources and the downloaded scripts, named
 * script_<id>), and the script key once read.
 */
object ScriptFiles {
    @Volatile
    var defaultKey: String? = null

    fun fileFor(context: Context, name: String): File = File(File(context.filesDir, "pdata"), name)
}
