package app.crypt

/**
 * The calls a page script makes on the JavaScript interface object of a browser.
 */
abstract class BaseBridge {
    abstract fun log(log: String)

    abstract fun setVideoInfo(info: String)

    abstract fun setVideoInfoEx(end: Boolean, info: String)

    abstract fun setCanDownload(yes: Boolean)

    abstract fun setParseMsg(pos: Int, posEnd: Int, msg: String)

    abstract fun jsInside()

    abstract fun setVideoError(error: String, msg: String)
}
