package referrer

import android.app.Activity
import android.os.Looper
import app.activation3.ActivationStore
import app.attribution.IntactInfoSource
import app.lifecycle2.putPrefString
import app.lifecycle2.readZipComment
import app.lifecycle2.writeZipComment
import app.navigation2.ChannelRegistry
import io.github.prototypez.appjoint.AppJoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * At start the activation asks the install-referrer registry for the install's channel: the store's
 * install-referrer service is absent here, so its source takes the unavailable path; a referrer
 * handed in (utm_source, utm_campaign) becomes the channel and sub-channel of the install report;
 * the registered provider's channel (the APK's block) goes before it.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerStartTest {

    @Test
    fun theKeptReferrerBecomesTheInstallChannel() {
        Robolectric.buildActivity(Activity::class.java).create()
        // A referrer handed to the registry (as the store's referrer broadcast would hand it) is
        // kept and reported to the activation.
        val registry = AppJoint.service(ChannelRegistry::class.java)
        registry.navigate("utm_source=partner&utm_campaign=spring")
        val store = ActivationStore.getInstance()
        for (i in 0 until 100) {
            if (store.getChannel() == "partner") break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(100)
        }
        assertEquals("partner", store.getChannel())
        assertEquals("spring", store.getLocale()) // the store reads "sub" under this name

        // The store's service could not be reached: the client was asked, no referrer came back.
        val sources = (registry as ReferrerResolver).sources as ReferrerSources
        val play = sources.playSource as PlayReferrerSource
        assertNotNull(play.client)
        assertNull(play.result)

        // The registered provider (IntactInfoSource, the APK's channel block, here as kept) comes
        // before a handed-in referrer once it holds a channel.
        putPrefString("key_v2_intact_info", "{\"pub\":\"apk\",\"subpub\":\"block\"}")
        (sources.ispSource as IntactInfoSource).loadIntactInfo()
        assertEquals("apk", registry.getStatus()!!.versionName)
        assertEquals("block", registry.getStatus()!!.packageName)
    }

    @Test
    fun aShorterReferrerCommentReplacesTheApksCommentWhole() {
        val apk = File.createTempFile("app", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            it.setComment("NMTP:a=1`b=2")
            it.putNextEntry(ZipEntry("classes.dex"))
            it.write(ByteArray(16))
        }
        val length = apk.length()

        writeZipComment(apk.path, "NMTP:a=1")

        assertEquals("NMTP:a=1", readZipComment(apk.path))
        assertEquals(length - 4, apk.length())
    }
}
