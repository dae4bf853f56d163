package analytics.upload

import alvirio.LanvoTixStorage
import android.app.Activity
import app.ellato.ProducerEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Tracked events waiting in the store are packed and sent to the own server once the app goes to
 * the background (tracking module set up at start); the server's status 1 clears the sent batch.
 */
@RunWith(RobolectricTestRunner::class)
class EventUploadTest {
    @Test
    fun waitingEventsReachTheOwnServerWhenTheAppGoesToTheBackground() {
        LanvoTixStorage.addEntry(ProducerEntity("play-1", "scene=play,type=begin"))

        Robolectric.buildActivity(Activity::class.java).setup().pause().stop()

        for (i in 0 until 100) {
            if (LanvoTixStorage.getItems().isEmpty() && LanvoTixStorage.getEntries().isEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(0, LanvoTixStorage.getItems().size)
        assertEquals(0, LanvoTixStorage.getEntries().size)
    }
}
