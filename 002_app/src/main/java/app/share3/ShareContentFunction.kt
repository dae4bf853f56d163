/*
 * Exposes four share strings, a message and a link for each of two kinds, each read from
 * share_content on first access with an empty default.
 */
package app.share3

class ShareContentFunction : ShareFunctionKey(
    "share_content"
) {
    val gpLinkMsg = lazy {
        function.getString("gp_link_msg", "")
    }

    val gpLinkLink = lazy {
        function.getString("gp_link_link", "")
    }

    val apkLinkMsg = lazy {
        function.getString("apk_link_msg", "")
    }

    val apkLinkLink = lazy {
        function.getString("apk_link_link", "")

    }
}
