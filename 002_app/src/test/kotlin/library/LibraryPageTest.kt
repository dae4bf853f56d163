package library

import app.SignInPage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp

/** The Library tab signed in (LibraryFragment → HaveLoginFragment): the account's sections from one fetch of its library. */
@RunWith(RobolectricTestRunner::class)
class LibraryPageTest {
    @Test
    fun theLibraryTabShowsTheAccountsSections() {
        val main = StartApp.launch("")
        SignInPage.signIn()
        SignInPage.tap(main, "Library")

        val shown = StartApp.visibleTexts(main.window.decorView)
        // The history shelf with the two watched videos, the watch-later and liked entrances with
        // their counts, and the playlists under their title.
        val sections = listOf("Lofi mix for studying", "Pasta in ten minutes", "History", "Watch later", "Liked videos", "Playlists", "Watch again")
        assertTrue(shown.toString(), shown.containsAll(sections))
        assertTrue(shown.toString(), shown.count { it == "1 videos" } >= 2)
    }
}
