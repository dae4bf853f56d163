/*
 * After signing in on StubHost, AccountInfoLoader must return the stub viewer's name and mail
 * address.
 */
package app.user

import app.StubHost
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in account's info through AccountInfoLoader and the parser's requestAccountInfo (258). */
@RunWith(RobolectricTestRunner::class)
class AccountInfoLoaderTest {
    @Before
    fun setUp() = StubHost.start()

    @Test
    fun theSignedInViewerIsLoaded() {
        StubHost.signIn()

        // loadAccountInfo is called on the test thread with no coroutine around it; a null result
        // fails on !!.
        val info = AccountInfoLoader().loadAccountInfo()!!

        assertEquals("Stub Viewer", info.name)
        assertEquals("viewer@example.com", info.mail)
    }
}
