/*
 * Checks the home toolbar before and after sign-in. The search view must be shown and laid out,
 * and the bell hidden while signed out. A click on k9 must start MeActivity, and after
 * SignInPage.signIn a new launch must show the bell.
 */
package home

import android.view.View
import app.SignInPage
import free.pure.youtube.advanced.tuber.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import start.StartApp

/** The main screen's home toolbar (layout_home_toolbar on MainViewModel): search, the bell once signed in, and Me. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeToolbarTest {
    @Test
    fun theToolbarShowsSearchAndMeAndOnceSignedInTheBell() {
        val main = StartApp.launch("")
        val search = main.requireViewById<View>(R.id.home_toolbar_search)
        // isShown can be true for a view of zero height, so height > 0 also checks that it was
        // laid out.
        assertTrue(search.isShown && search.height > 0)
        // The bell is for signed-in users.
        assertFalse(main.requireViewById<View>(R.id.home_toolbar_bell).isShown)

        main.requireViewById<View>(R.id.k9).performClick()
        // Robolectric records the started intent, whose component is compared by class name
        // string.
        assertEquals("com.ixvonex.module.me_impl.me.MeActivity", shadowOf(main).nextStartedActivity.component!!.className)

        SignInPage.signIn()
        // The bell is checked on a fresh launch after signing in, not on the first activity.
        val signedIn = StartApp.launch("")
        assertTrue(signedIn.requireViewById<View>(R.id.home_toolbar_bell).isShown)
        StartApp.screenshot(signedIn, "target/home-toolbar.png")
    }
}
