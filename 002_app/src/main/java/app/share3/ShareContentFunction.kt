package app.share3

class ShareContentFunction : ShareFunctionKey(
    "share_content"
) {
    /**
     * Each value is read once on first access and falls back to an empty string when the key is
     * absent.
     */
    val gpLinkMsg by lazy {
        function.getString("gp_link_msg", "")
    }

    val gpLinkLink by lazy {
        function.getString("gp_link_link", "")
    }

    val apkLinkMsg by lazy {
        function.getString("apk_link_msg", "")
    }

    val apkLinkLink by lazy {
        function.getString("apk_link_link", "")

    }
}
