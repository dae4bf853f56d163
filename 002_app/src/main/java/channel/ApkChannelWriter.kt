package channel

/**
 * Writes a channel string into an APK file.
 */
interface ApkChannelWriter {
    fun writeChannel(apkPath: String?, channel: String?)
}
