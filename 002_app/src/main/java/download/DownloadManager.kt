package download

import attribution.ParamStore
import io.github.prototypez.appjoint.AppJoint

/**
 * Hands a file's parameters to the registered parameter store.
 */
object DownloadManager {
    @JvmStatic
    fun getInstance(): ParamStore = AppJoint.service(ParamStore::class.java)
}
