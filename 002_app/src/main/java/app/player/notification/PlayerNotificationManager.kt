/*
 * Builds and refreshes the media-style notification for a player service, keeping one builder and
 * one manager in a singleton. createNotification sets up the style, channel, compact actions and a
 * CLOSE delete intent, and stores the manager. updateNotificationContent fills in the title, text,
 * content intent, buttons and large icon, and it needs a builder to exist first.
 * startForegroundNotification and updateNotification create that builder when it is missing, then
 * post it under id 123789. stopNotification cancels that id and drops both fields, so the next
 * call rebuilds them.
 */
package app.player.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.databinding6.BackgroundPlayInfo
import logging.Logger
import compat.startforeground.StartForegroundWatchdog
import com.welsabex.ixvonex.main.MainActivity
import free.pure.youtube.advanced.tuber.R
import org.schabi.newpipe.App
import org.schabi.newpipe.fragments.detail.VideoDetailFragment
import org.schabi.newpipe.player.BackgroundPlayerActivity
import videoplayer.ChannelCardBaseBinding

class PlayerNotificationManager {
    /**
     * Set only by createNotification and cleared only by stopNotification, always together with
     * the builder.
     */
    private var notificationManager : NotificationManagerCompat? = null
    /**
     * Cached builder that is reused across updates; callers store it themselves, because
     * createNotification only returns a new one.
     */
    private var notificationBuilder : NotificationCompat.Builder? = null
    /**
     * Holds one action code per notification slot; it is a copy, so filling it from preferences
     * leaves the shared defaults untouched.
     */
    private var actionOrder = PlayerActionSettings.defaultActions.clone()

    companion object {
        private var instance : PlayerNotificationManager? = null

        // Creates the instance on the first call and returns that same object on every later call.
        @JvmStatic
        fun getInstance() : PlayerNotificationManager {
            if (instance == null) {
                instance = PlayerNotificationManager()
            }
            return instance!!
        }
    }

    /**
     * When intentAction is listed in PlayerIntentActions.actions, the icon becomes 0 and the
     * broadcast action becomes "no processing", so the button keeps its title but never sends that
     * action. Every action uses request code 123789, but their Intent actions differ, so each one
     * still gets its own PendingIntent.
     */
    fun createAction(
            player: ChannelCardBaseBinding,
            @DrawableRes icon: Int,
            @StringRes title: Int,
            intentAction: String
    ): NotificationCompat.Action {
        return NotificationCompat.Action(
                if (PlayerIntentActions.actions.contains(intentAction)) 0 else icon,
                player.context.getString(title),
                PendingIntent.getBroadcast(player.context,
                        123789,
                        Intent(if (PlayerIntentActions.actions.contains(intentAction)) "no processing" else intentAction),
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
        )
    }

    /**
     * Slots 3 and 4 each remove one compact-view entry when their code is 0: the order [5,7,6,0,0]
     * asks actionList for 3 indexes.
     */
    @Synchronized
    fun createNotification(player: ChannelCardBaseBinding): NotificationCompat.Builder {
        notificationManager = NotificationManagerCompat.from(player.context)
        val builder = NotificationCompat.Builder(player.context, player.context.getString(R.string.qz))

        // Each slot falls back to its default code when its preference key is unset.
        for (i in 0..4) {
            actionOrder[i] = player.preferences.getInt(player.context.getString(PlayerActionSettings.actionKeys[i]), PlayerActionSettings.defaultActions[i])
        }

        var numToShow = 5
        if (actionOrder[3] == 0) {
            numToShow--
        }
        if (actionOrder[4] == 0) {
            numToShow--
        }
        var actions = PlayerActionSettings.actionList(player.context, player.preferences, numToShow) as ArrayList<Int>

        val media = MediaStyle()
        media.setMediaSession(player.mediaSession.sessionToken)
        media.setShowActionsInCompactView(*actions.toIntArray())
        builder.setStyle(media)

        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setCategory(NotificationCompat.CATEGORY_TRANSPORT)
        builder.setShowWhen(false)

        builder.setSmallIcon(R.drawable.n3)
        builder.color = ContextCompat.getColor(player.context, R.color.f1)
        builder.setDeleteIntent(PendingIntent.getBroadcast(player.context,
                123789,
                Intent("org.schabi.newpipe.player.MainPlayer.CLOSE"),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        return builder
    }

    /**
     * stopForeground(true) removes the foreground notification, and the cancel also clears one
     * that was posted by notify. Nulling both fields forces a rebuild through createNotification.
     */
    fun stopNotification(service: Service) {
        Logger.debug("stopForeground, service: %s", service.javaClass)
        service.stopForeground(true)

        if (notificationManager != null) {
            notificationManager!!.cancel(123789)
        }

        notificationManager = null
        notificationBuilder = null
    }

    /**
     * With the v3 preference on, scaleX is always 1 and scaleY is width/height, so a 1280x720
     * thumbnail is stretched to 1280x1280. Otherwise the thumbnail is used unscaled.
     */
    fun setLargeIcon(builder: NotificationCompat.Builder, player: ChannelCardBaseBinding) {
        if (player.preferences.getBoolean(player.context.getString(R.string.v3), false)) {
            val bmp = player.getThumbnail()
            val width = bmp.width
            val size = bmp.width
            val scaleX = size.toFloat() / width.toFloat()
            val scaleY = size.toFloat() / bmp.height.toFloat()
            val matrix = Matrix()
            matrix.postScale(scaleX, scaleY)
            builder.setLargeIcon(Bitmap.createBitmap(bmp, 0, 0, width, bmp.height, matrix, false))
        } else {
            builder.setLargeIcon(player.getThumbnail())
        }
    }

    /**
     * From Android Q the media-playback foreground type is passed; the watchdog is then told which
     * service class went foreground.
     */
    fun startForegroundNotification(player: ChannelCardBaseBinding, service: Service) {
        if (notificationBuilder == null) {
            notificationBuilder = createNotification(player)
        }
        updateNotificationContent(player)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(123789, notificationBuilder!!.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else {
            service.startForeground(123789, notificationBuilder!!.build())
        }
        StartForegroundWatchdog.onStartForeground(service.javaClass.name)
    }

    /**
     * A bitmap update rebuilds the whole builder. The manager is non-null here because only
     * createNotification sets it, and it is cleared only together with the builder.
     */
    @Synchronized
    fun updateNotification(player: ChannelCardBaseBinding, shouldUpdateBitmap: Boolean) {
        if (shouldUpdateBitmap || notificationBuilder == null) notificationBuilder = createNotification(player)
        updateNotificationContent(player)
        notificationManager!!.notify(123789, notificationBuilder!!.build())
    }

    fun shouldShowNotification(): Boolean {
        val playing = BackgroundPlayInfo.service.isPlaying
        val suspended = App.playerSurfaceSuspended
        return playing || suspended
    }

    /**
     * Background and popup players reopen BackgroundPlayerActivity, adding NEW_TASK only before
     * Android N; all other players launch MainActivity as a main launcher intent.
     */
    fun createContentIntent(player: ChannelCardBaseBinding): Intent {
        val intent = if (player.isBackgroundPlayer() || player.isPopupPlayer()) {
            Intent(player.context, BackgroundPlayerActivity::class.java).apply {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        } else {
            Intent(player.context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }
        return intent
    }

    /**
     * mActions is a restricted builder field, hence the SuppressLint. Clearing it first makes each
     * refresh replace the buttons instead of appending to them. Each slot adds at most one button,
     * and code 0 or an unknown code adds none.
     */
    @SuppressLint("RestrictedApi")
    fun addActionButtons(builder: NotificationCompat.Builder, player: ChannelCardBaseBinding) {
        builder.mActions.clear()

        for (i in 0..4) {
            val action = actionOrder[i]
            // Used only by codes 1 to 4; the other codes choose their own drawables.
            val actionIcon = PlayerActionSettings.actionIndexes[action]
            var btn: NotificationCompat.Action?
            var playOrPause = false

            btn = when (action) {
                1 -> { // PREVIOUS
                    createAction(player, actionIcon, R.string.ik, "org.schabi.newpipe.player.MainPlayer.ACTION_PLAY_PREVIOUS")
                }
                2 -> { // NEXT
                    createAction(player, actionIcon, R.string.ih, "org.schabi.newpipe.player.MainPlayer.ACTION_PLAY_NEXT")
                }
                3 -> { // REWIND
                    createAction(player, actionIcon, R.string.io, "org.schabi.newpipe.player.MainPlayer.ACTION_FAST_REWIND")
                }
                4 -> { // FAST FORWARD
                    createAction(player, actionIcon, R.string.ie, "org.schabi.newpipe.player.MainPlayer.ACTION_FAST_FORWARD")
                }
                5 -> { // DYNAMIC PREVIOUS
                    // A queue of more than one item shows previous; a single item or a null queue
                    // falls back to rewind.
                    if (player.playQueue != null && player.playQueue!!.size() > 1) {
                        createAction(player, R.drawable.bp, R.string.ik, "org.schabi.newpipe.player.MainPlayer.ACTION_PLAY_PREVIOUS")
                    } else {
                        createAction(player, R.drawable.bh, R.string.io, "org.schabi.newpipe.player.MainPlayer.ACTION_FAST_REWIND")
                    }
                }
                6 -> { // DYNAMIC NEXT
                    if (player.playQueue != null && player.playQueue!!.size() > 1) {
                        createAction(player, R.drawable.bm, R.string.ih, "org.schabi.newpipe.player.MainPlayer.ACTION_PLAY_NEXT")
                    } else {
                        createAction(player, R.drawable.b8, R.string.ie, "org.schabi.newpipe.player.MainPlayer.ACTION_FAST_FORWARD")
                    }
                }
                7 -> { // PLAY OR PAUSE
                    playOrPause = true
                    null
                }
                8 -> {
                    // In states -1, 123 or 125 this gives a button whose PendingIntent is null, so
                    // tapping it sends nothing; any other state turns it into play/pause.
                    if (player.playbackState == -1 || player.playbackState == 123 || player.playbackState == 125) {
                        NotificationCompat.Action(
                                R.drawable.mv,
                                player.context.getString(R.string.qs),
                                null
                        )
                    } else {
                        playOrPause = true
                        null
                    }
                }
                9 -> { // REPEAT
                    // repeatMode 2, 1 and any other value each get their own icon and title, but
                    // all three send the same REPEAT broadcast.
                    if (player.repeatMode() == 2) {
                        createAction(player, R.drawable.mf, R.string.il, "org.schabi.newpipe.player.MainPlayer.REPEAT")
                    } else if (player.repeatMode() == 1) {
                        createAction(player, R.drawable.mh, R.string.`in`, "org.schabi.newpipe.player.MainPlayer.REPEAT")
                    } else {
                        createAction(player, R.drawable.mg, R.string.im, "org.schabi.newpipe.player.MainPlayer.REPEAT")
                    }
                }
                10 -> { // SHUFFLE
                    if (player.playQueue != null && player.playQueue!!.isShuffled()) {
                        createAction(player, R.drawable.bj, R.string.ir, "org.schabi.newpipe.player.MainPlayer.ACTION_SHUFFLE")
                    } else {
                        createAction(player, R.drawable.bi, R.string.iq, "org.schabi.newpipe.player.MainPlayer.ACTION_SHUFFLE")
                    }
                }
                // CLOSE
                11 -> createAction(player, R.drawable.mn, R.string.do_rr0, "org.schabi.newpipe.player.MainPlayer.CLOSE")
                else -> {
                    null
                }
            }

            // State 128 gets icon n5; a non-playing player outside states -1, 123 and 125 gets
            // icon bo with title ij; every other case shows bn.
            if (playOrPause) {
                btn = when {
                    player.playbackState == 128 -> {
                        createAction(player, R.drawable.n5, R.string.ii, "org.schabi.newpipe.player.MainPlayer.PLAY_PAUSE")
                    }
                    !player.isPlaying() && player.playbackState != -1 && player.playbackState != 123
                            && player.playbackState != 125 -> {
                        createAction(player, R.drawable.bo, R.string.ij, "org.schabi.newpipe.player.MainPlayer.PLAY_PAUSE")
                    }
                    else -> {
                        createAction(player, R.drawable.bn, R.string.ii, "org.schabi.newpipe.player.MainPlayer.PLAY_PAUSE")
                    }
                }
            }

            // Skipping null buttons can leave fewer than five actions.
            if (btn != null) {
                builder.mActions.add(btn)
            }
        }
    }

    /**
     * Needs notificationBuilder set, which both callers ensure before calling it.
     */
    @Synchronized
    fun updateNotificationContent(player: ChannelCardBaseBinding) {
        notificationBuilder!!.setContentIntent(PendingIntent.getActivity(player.context,
                123789,
                createContentIntent(player),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        var title = player.title()
        // Only the title is normalized, and only when SEARCH_HOST stopped the service and that
        // mode is enabled; the ticker still uses the raw title.
        if (BackgroundPlayInfo.service.stopReason == BackgroundPlayInfo.PlayState.SEARCH_HOST && VideoDetailFragment.searchHostEnabled) {
            title = BackgroundPlayInfo.service.normalizeName(title)
        }
        notificationBuilder!!.setContentTitle(title)
        // Falls back to string a0h while no stream info is loaded.
        notificationBuilder!!.setContentText(if (player.streamInfo == null) player.context.getString(R.string.a0h) else player.streamInfo!!.uploaderName)
        notificationBuilder!!.setTicker(player.title())

        addActionButtons(notificationBuilder!!, player)

        setLargeIcon(notificationBuilder!!, player)
    }
}
