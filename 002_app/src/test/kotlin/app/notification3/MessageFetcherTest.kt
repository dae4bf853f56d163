package app.notification3

import app.StubHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The YouTube inbox through MessageFetcher (the bell and the notification list) and the parser (258). */
@RunWith(RobolectricTestRunner::class)
class MessageFetcherTest {
    @Before
    fun setUp() = StubHost.start()

    @Test
    fun openingAnUnreadNotificationLowersTheUnreadCount() = runBlocking {
        StubHost.signIn()
        val unread = MessageFetcher.fetchCount(true)
        val item = MessageFetcher.instance.fetchItems(false).first { !it.isRead }
        assertTrue(unread > 0)

        MessageFetcher.instance.markRead(item)

        assertEquals(unread - 1, MessageFetcher.unreadCount.value)
        assertEquals(unread - 1, MessageFetcher.fetchCount(true))
        assertTrue(MessageFetcher.instance.fetchItems(false).single { it.id == item.id }.isRead)
    }
}
