package com.ixvonex.module.app_notification.impl.ui.list

import android.os.Looper
import app.StubHost
import app.notification3.MessageFetcher
import kotlinx.coroutines.runBlocking
import notification.NotificationItemHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The YouTube inbox page: its list, opening a notification, and the bell's unread count. */
@RunWith(RobolectricTestRunner::class)
class NotificationListViewModelTest {
    @Before
    fun setUp() = StubHost.start()

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun openingAnUnreadVideoNotificationMarksItReadAndLowersTheBadge() {
        StubHost.signIn()
        val unread = runBlocking { MessageFetcher.fetchCount(true) }
        val page = NotificationListViewModel()

        page.reload()
        idleUntil { page.hasDataState.value == true }
        val row = page.itemsFlow.value!!.filterIsInstance<NotificationItemHolder>().first { !it.read && it.item.type == "video" }
        page.onItemSelected(row.item)
        idleUntil { row.read }

        assertEquals(unread - 1, MessageFetcher.unreadCount.value)
        assertEquals(unread - 1, runBlocking { MessageFetcher.fetchCount(true) })
    }
}
