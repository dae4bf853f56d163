package app.files

import android.content.Context
import java.io.File

/**
 * Puts the bundled bin.* assets where the script store reads them.
 */
class BinFileResolver private constructor() {

    fun deployBinFile(context: Context, assetName: String, filePath: String) {
        val target = File(filePath)
        target.parentFile?.mkdirs()
        context.assets.open(assetName).use { input -> target.outputStream().use { input.copyTo(it) } }
    }

    companion object {
        private val instance = BinFileResolver()

        fun getInstance(): BinFileResolver = instance
    }
}
