/*
 * Supplies the sign-in page address and the account-switch page address. Each is read once, on
 * first access, from the "login_address" config entry, and falls back to a built-in default.
 */
package account.login2

class LoginAddressConfig : AccountUrlConfig("login_address") {
    val loginUrl: String by lazy {
        function.getString(
            "login",
            "https://accounts.google.com/ServiceLogin?service=youtube&uilel=3&passive=true&continue=https%3A%2F%2Fwww.youtube.com%2Fsignin%3Faction_handle_signin%3Dtrue%26app%3Dm%26next%3D%252F"
        )
    }
    val switchAccountUrl: String by lazy {
        function.getString(
            "switch_account",
            "https://m.youtube.com/channel_switcher?mode=identity_prompt&next=%2F"
        )
    }
}
