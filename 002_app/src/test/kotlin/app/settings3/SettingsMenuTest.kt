/*
 * Builds the me page's menu with SettingsMenu and checks that Settings comes first, and that
 * Feedback and SecurityStatement appear somewhere in the list.
 */
package app.settings3

import app.settings2.SettingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The me page's menu as its view model builds it at start. */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {
    @Test
    fun theMenuLeadsWithSettingsAndOffersFeedbackAndTheSecurityStatement() {
        val items = SettingsMenu().buildMenuItems()

        assertEquals(SettingItem.Setting, items.first().type)
        // containsAll ignores order and duplicates; only presence is checked for these two.
        assertTrue(items.map { it.type }.containsAll(listOf(SettingItem.Feedback, SettingItem.SecurityStatement)))
    }
}
