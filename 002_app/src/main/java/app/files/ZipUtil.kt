/*
 * Unpacks a zip packed as an app asset into a folder, entry by entry, making directories as needed
 * and copying each file entry's bytes straight from the stream.
 */
package app.files

import android.content.res.AssetManager
import java.io.File
import java.util.zip.ZipInputStream

object ZipUtil {

    /**
     * Extracts the zip packed as the asset assetName into destDir.
     */
    fun unZipFromAsset(assets: AssetManager, assetName: String, destDir: String) {
        ZipInputStream(assets.open(assetName)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(destDir, entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    // copyTo stops at the end of the current entry, because the zip stream reports
                    // end of data per entry.
                    out.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
