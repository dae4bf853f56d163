package attribution

/**
 * Stores parameters for a file under a mode (1: the zip comment, 2: JSON in the APK's channel
 * entry), merged with what the file already holds.
 */
interface ParamStore {
    fun send(MTP: Int, namespace: String, params: Map<String, String>?, async: Boolean, callback: OnLoadListener?)
}
