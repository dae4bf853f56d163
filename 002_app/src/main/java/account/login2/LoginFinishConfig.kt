/*
 * Holds two page addresses and two JavaScript snippets from the "login_finish" config entry. Each
 * is read once, on first access, and falls back to the hard-coded default given beside its key.
 */
package account.login2

class LoginFinishConfig : AccountUrlConfig("login_finish") {
    val loginFinishNormalUrl: String by lazy {
        function.getString(
            "login_finish_by_normal",
            "https://m.youtube.com/?noapp=1"
        )
    }
    val loginFinishChannelUrl: String by lazy {
        function.getString(
            "login_finish_by_channel",
            "https://m.youtube.com/?mode=identity_prompt&next=%2F&noapp=1"
        )
    }
    /**
     * The default script replaces the click handler of the element with id
     * simple-menu-header-close-button so that it calls window.switcher.close(). This needs that
     * element on the page and a JavaScript object named switcher.
     */
    val closeSwitchJs: String by lazy {
        function.getString(
            "close_switch_js",
            "javascript: document.getElementById(\"simple-menu-header-close-button\").onclick = function() {window.switcher.close();};"
        )
    }
    val webviewLogoutJs: String by lazy {
        function.getString(
            "webview_logout_js",
            "javascript: document.getElementsByClassName(\"compact-link-endpoint\")[1].onclick = function() {window.switcher.logout();};"
        )
    }

}
