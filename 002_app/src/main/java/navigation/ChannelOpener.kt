package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.api.FragmentProvider
import app.channel.ChannelFragment
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.google.gson.Gson
import free.pure.youtube.advanced.tuber.R
import io.github.prototypez.appjoint.AppJoint
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import org.schabi.newpipe.player.MainPlayer
import playqueue.PlayQueue

/**
 * The page router: opens the video, channel, playlist, search and notification pages over the main
 * screen, starts the background player, and answers the popup (draw over apps) permission.
 */
object ChannelOpener {

    /**
     * The video's detail page, in the main screen's bottom sheet.
     */
    fun openVideo(
        fragmentManager: FragmentManager,
        service: Int,
        link: String?,
        title: String?,
        lanvoTixTransmit: ILanvoTixTransmit? = null,
        autoPlay: Boolean = false,
        playQueue: PlayQueue? = null
    ) {
        val fragment = VideoDetailFragment()
        fragment.arguments = pageArguments(service, link, title, lanvoTixTransmit).apply {
            putBoolean("auto_play", autoPlay)
            playQueue?.let { putString("play_queue_key", Gson().toJson(it)) }
        }
        val transaction = beginTransaction(fragmentManager)
        transaction.replace(R.id.bottomSheetLayout, fragment)
        transaction.runOnCommit { onCommit(fragment) }
        transaction.commit()
    }

    /**
     * Opens the link as the page its kind asks for: a video when tracked, else a playlist or a
     * channel by its url.
     */
    fun open(fm: FragmentManager, service: Int, url: String?, name: String?, extras: ILanvoTixTransmit? = null) {
        when {
            extras != null -> openVideo(fm, service, url, name, extras)
            url?.contains("list=") == true -> openPlaylist(fm, service, url, name)
            else -> openChannel(fm, service, url, name)
        }
    }

    fun openChannel(
        fragmentManager: FragmentManager,
        service: Int,
        link: String?,
        title: String?,
        lanvoTixTransmit: ILanvoTixTransmit? = null
    ) {
        showPage(fragmentManager, ChannelFragment(), pageArguments(service, link, title, lanvoTixTransmit))
    }

    fun openChannel(context: Context, service: Int, link: String?, title: String?) {
        openChannel((context as FragmentActivity).supportFragmentManager, service, link, title)
    }

    fun openPlaylist(fragmentManager: FragmentManager, service: Int, link: String?, title: String?) {
        val fragment = fragmentManager.fragmentFactory.instantiate(
            ChannelOpener::class.java.classLoader!!, "app.playlist2.PlaylistFragment"
        )
        showPage(fragmentManager, fragment, pageArguments(service, link, title, null))
    }

    /**
     * The search page from the search module's FragmentProvider, under the provider's name.
     */
    fun openSearch(fragmentManager: FragmentManager, query: String, lanvoTixTransmit: ILanvoTixTransmit?) {
        val provider = AppJoint.service(FragmentProvider::class.java) ?: return
        val fragment = provider.createFragment(query)
        fragment.arguments = (fragment.arguments ?: Bundle()).apply {
            putSerializable("data_buried_point_params", lanvoTixTransmit)
        }
        showPage(fragmentManager, fragment, null, provider.getName())
    }

    fun open(fm: FragmentManager, query: String, lanvoTixTransmit: ILanvoTixTransmit?) {
        openSearch(fm, query, lanvoTixTransmit)
    }

    /**
     * The YouTube inbox (notification list) page.
     */
    fun openFeed(fragmentManager: FragmentManager, lanvoTixTransmit: ILanvoTixTransmit?) {
        val fragment = fragmentManager.fragmentFactory.instantiate(
            ChannelOpener::class.java.classLoader!!, "app.notification.ui.NotificationListFragment"
        )
        showPage(fragmentManager, fragment, Bundle().apply {
            putSerializable("data_buried_point_params", lanvoTixTransmit)
        })
    }

    fun open(fm: FragmentManager, lanvoTixTransmit: ILanvoTixTransmit?) {
        openFeed(fm, lanvoTixTransmit)
    }

    /**
     * Starts the background (audio) player on the queue.
     */
    fun openBackground(
        context: Context,
        playQueue: PlayQueue?,
        resumePlayback: Boolean,
        lanvoTixTransmit: ILanvoTixTransmit?
    ) {
        val intent = Intent(context, MainPlayer::class.java)
            .putExtra(MainPlayer.PLAYER_TYPE, MainPlayer.PlayerType.AUDIO.ordinal)
            .putExtra(MainPlayer.RESUME_PLAYBACK, resumePlayback)
            .putExtra("data_buried_point_params", lanvoTixTransmit)
        playQueue?.let { intent.putExtra(MainPlayer.PLAY_QUEUE_KEY, Gson().toJson(it)) }
        context.startService(intent)
    }

    fun beginTransaction(fm: FragmentManager): FragmentTransaction = fm.beginTransaction()

    /**
     * Runs once the detail page's transaction has committed: the sheet shows it.
     */
    fun onCommit(fragment: VideoDetailFragment) {
        fragment.applyBottomSheetState()
    }

    fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    fun isOpened(context: Context): Boolean = hasPermission(context)

    fun isPopupOpen(context: Context): Boolean = hasPermission(context)

    fun canOpen(context: Context): Boolean = hasPermission(context)

    /**
     * The system screen where the user grants the popup permission.
     */
    fun requestPermission(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun open(activity: Activity) {
        if (!hasPermission(activity)) requestPermission(activity)
    }

    /**
     * Whether a download may write its file: from Android 10 it needs no permission, before it the
     * storage write permission is asked for under the request code (false meanwhile).
     */
    fun checkPermission(activity: Activity, requestCode: Int): Boolean {
        val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            activity.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
        ) return true
        activity.requestPermissions(arrayOf(permission), requestCode)
        return false
    }

    private fun pageArguments(service: Int, link: String?, title: String?, transmit: ILanvoTixTransmit?) =
        Bundle().apply {
            putInt("key_service_id", service)
            putString("key_url", link)
            putString("key_title", title)
            putSerializable("data_buried_point_params", transmit)
        }

    /**
     * Adds the page over the main screen's tabs, on the back stack.
     */
    private fun showPage(fm: FragmentManager, fragment: Fragment, arguments: Bundle?, tag: String = fragment.javaClass.name) {
        arguments?.let { fragment.arguments = it }
        val transaction = beginTransaction(fm)
        transaction.add(R.id.fragment_holder, fragment, tag)
        transaction.addToBackStack(null)
        transaction.commit()
    }
}
