package app.login2

import android.os.Bundle
import app.lifecycle2.currentApplication

/**
 * Runs [block] when the user is signed in; otherwise opens the sign-in page, and the user repeats
 * the action once signed in.
 */
fun loginVerify(block: () -> Unit) {
    if (LoginService.isLoggedIn) block() else LoginService.start(currentApplication, Bundle())
}
