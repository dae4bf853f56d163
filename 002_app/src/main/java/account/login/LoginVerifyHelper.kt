/*
 * Hands the owner to the flow's login call and does nothing else.
 */
package account.login

import androidx.lifecycle.LifecycleOwner
import app.login2.LoginFlow

internal object LoginVerifyHelper {
    @JvmStatic
    fun bindLoginVerify(
        owner: LifecycleOwner, loginVerify: LoginFlow
    ) {
        loginVerify.login(owner)
    }
}
