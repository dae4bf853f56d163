package updateinfo

import app.function.SingleFunctionSource
import java.io.Serializable

/**
 * The app update the remote config offers: function "app_update_info" of section "update".
 */
open class AppUpdateInfo : SingleFunctionSource("update", "app_update_info"), Serializable {
    private var apkExists = false

    fun versionCode(): Long = function.getLong("version_code", 0)

    fun versionName(): String = function.getString("version_name", "")

    /**
     * Whether the APK of this version is already downloaded.
     */
    fun isApkExists(): Boolean = apkExists

    fun setApkExists(exists: Boolean) {
        apkExists = exists
    }
}
