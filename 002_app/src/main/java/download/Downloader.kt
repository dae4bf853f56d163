package download

/**
 * A download that runs in the background once started.
 */
interface Downloader {
    fun start()
}
