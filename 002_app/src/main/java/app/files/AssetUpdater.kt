/*
 * Compares the js_update_time value in the deployed pdata/appconf file with the same key in the
 * packaged appconf asset. When the asset's value is larger, it wipes pdata, unzips r_res into it,
 * and passes each asset whose name starts with bin. to BinFileResolver.
 */
package app.files

import android.content.Context

import java.io.File

object AssetUpdater {

    // Re-extracts the bundled resources when the packaged config is newer than the deployed one
    suspend fun update(context: Context) {
        val resolver = BinFileResolver.getInstance()
        val filesDir = File(context.filesDir, "pdata")

        val filesProp = File(filesDir, "appconf")
        val filesLastUpdateTs = if (filesProp.exists()) {
            FileUtil.loadProperties(filesProp).let {
                it["js_update_time"]?.toLong() ?: 0L
            }
        } else {
            0L
        }

        val assetProp = FileUtil.loadAssetProperties(context, "appconf")
        val assetLastUpdateTs = assetProp["js_update_time"]?.toLongOrNull() ?: 0L
        // Equal values skip the work. For example, no deployed file (0) against an asset value of
        // 5 triggers a redeploy.
        if (filesLastUpdateTs < assetLastUpdateTs) {
            FileUtil.clearDirectory(filesDir, null, null)
            ZipUtil.unZipFromAsset(context.assets, "r_res", filesDir.path)

            // A null asset listing returns here, after the directory has already been cleared and
            // unzipped.
            val binFiles = context.assets.list("")
                ?.filter { it.startsWith("bin.") }
                ?: return
            binFiles.forEach {
                val filePath = filesDir.path + File.separatorChar + it
                resolver.deployBinFile(context, it, filePath)
            }
        }
    }

}
