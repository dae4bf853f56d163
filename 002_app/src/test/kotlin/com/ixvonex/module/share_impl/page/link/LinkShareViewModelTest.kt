package com.ixvonex.module.share_impl.page.link

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.fragment.FragmentNavigator
import appchooser.AppItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import platform.PlatformBean

/** The link share sheet: the apps that take a text send, and sharing the link to the one picked. */
@RunWith(RobolectricTestRunner::class)
class LinkShareViewModelTest {
    @Test
    fun thePickedAppGetsTheTitleAndLink() {
        val app = RuntimeEnvironment.getApplication()
        val chat = ComponentName("com.example.chat", "com.example.chat.SendActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(chat)
        shadowOf(app.packageManager).addIntentFilterForActivity(chat,
            IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        val sheet = LinkShareViewModel()
        sheet.shareTitle = "Synthwave drive"
        sheet.shareLink = "https://youtu.be/ntbSynth002"
        var picked: Pair<FragmentNavigator, PlatformBean>? = null
        sheet.shareToFun = { to, bean -> picked = to to bean }

        val apps = runBlocking { sheet.refreshItems() }!!
        sheet.onItemClick(View(app), apps.first { (it as AppItem).pkg == "com.example.chat" })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "share").commitNow()
        picked!!.first.navigateTo(fragment, 7, picked!!.second)

        val sent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals("com.example.chat", sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Synthwave drive, https://youtu.be/ntbSynth002"))
    }
}
