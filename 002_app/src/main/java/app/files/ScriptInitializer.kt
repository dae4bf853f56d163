/*
 * Sets up script handling for the provider. initialize opens the "jsclient.sp" preferences, then
 * runs the asset update and then the JS update sync, each on the IO dispatcher in that order, and
 * suspends until both finish. fetchItem hands a URL straight to ScriptRepository. describe turns a
 * stored script file into text by Base64-decoding it and XOR-ing it with a fixed key.
 */
package app.files

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import app.model.JsCheckData
import app.provider.ProviderService
import app.context.ScriptPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScriptInitializer : ProviderService {

    override suspend fun initialize(context: Context) {
        // Opened first, on the caller's dispatcher, before either update step runs.
        ScriptPrefs.init(context, "jsclient.sp")

        withContext(Dispatchers.IO) { AssetUpdater.update(context) }
        withContext(Dispatchers.IO) {
            SyncJsUpdatesTask(context).executeProcess()
        }
    }

    override suspend fun fetchItem(url: String): JsCheckData? {
        return ScriptRepository.fetchScriptInfo(url)
    }

    override fun describe(context: Context , jsCheckData: JsCheckData): String? {

        // The file name comes from the check type; for example, checkType "base" gives
        // "script_base". A missing file returns null before the key is touched.
        val file = ScriptFiles.fileFor(context, "script_${jsCheckData.checkType}")
        if (!file.exists()) {
            return null
        }
        val builder: StringBuilder = StringBuilder()

        // defaultKey is read from script_base and kept on ScriptFiles, so later calls skip this
        // block while it is non-empty.
        if (TextUtils.isEmpty(ScriptFiles.defaultKey)) {
            val defKeyFile = ScriptFiles.fileFor(context, "script_base")
            if (defKeyFile.exists()) {
                ScriptFiles.defaultKey = String(
                    xorByteArr(
                        Base64.decode(FileUtil.readFile(defKeyFile), Base64.DEFAULT),
                        "XOR_KEY_PLACEHOLDER".toByteArray()
                    )
                )
            }
        }
        // Output is produced only when a default key exists, but the script itself is decoded with
        // the same fixed XOR key, not with defaultKey.
        if (!TextUtils.isEmpty(ScriptFiles.defaultKey)) {
            return builder.append(
                String(
                    xorByteArr(
                        Base64.decode(FileUtil.readFile(file), Base64.DEFAULT),
                        "XOR_KEY_PLACEHOLDER".toByteArray()
                    )
                )
            ).toString()
        }

        // Reached when script_base is missing or decodes to an empty string.
        return null
    }
}
