/*
 * Keeps a foreground service running whose notification is a custom RemoteViews layout with two
 * tap targets. Each target opens the app's activity class with a different boolean extra, one to
 * open search and one to open search-bar settings, plus the same tracking payload. onCreate builds
 * the views and enters the foreground. onStartCommand posts the same views again under the same
 * id, and both report the start to StartForegroundWatchdog.
 */
package com.ixvonex.module.search_impl.search_bar

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.widget.RemoteViews
import lanvotix.LanvoTixTransmitManager
import app.core2.ActivityProvider
import free.pure.youtube.advanced.tuber.R
import app.databinding.extra2.createNotification
import compat.startforeground.StartForegroundCompat
import compat.startforeground.StartForegroundWatchdog
import logging.Logger

class SearchBarService : Service() {

    /**
     * Built in onCreate. onStartCommand relies on it, which works because the system calls
     * onCreate first.
     */
    private lateinit var remoteViews: RemoteViews
    /**
     * Returning null means clients cannot bind; the service runs only when it is started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.tag("SearchBarService").i("onCreate")
        val ctx = this
        remoteViews = RemoteViews(packageName, R.layout.eh)
        val intent1 = Intent(this, ActivityProvider.getActivityClass()).apply {
            putExtra("key_open_search", true)
            putExtra("data_buried_point_params", LanvoTixTransmitManager.createTransmit("quick_search", "quick_search"))
        }
        remoteViews.setOnClickPendingIntent(R.id.m4, PendingIntent.getActivity(this, 1, intent1, PendingIntent.FLAG_UPDATE_CURRENT))
        val intent2 = Intent(this, ActivityProvider.getActivityClass()).apply {
            putExtra("key_open_search_bar_setting", true)
            putExtra("data_buried_point_params", LanvoTixTransmitManager.createTransmit("quick_search", "quick_search"))
        }
        // Request codes 1 and 2 keep the two PendingIntents separate. Intents that differ only in
        // extras would otherwise match, and FLAG_UPDATE_CURRENT would overwrite the first one's
        // extras with the second's.
        remoteViews.setOnClickPendingIntent(R.id.kv, PendingIntent.getActivity(this, 2, intent2, PendingIntent.FLAG_UPDATE_CURRENT))
        // The id 123 is reused in onStartCommand, so posting again replaces this notification
        // instead of adding a second one.
        startForeground(123, remoteViews.createNotification(ctx))
        StartForegroundWatchdog.onStartForeground(this::class.java.name)

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log("stopForeground, service: %s", SearchBarService::class.java)
        // Passing true also removes the notification when the service leaves the foreground.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.tag("SearchBarService").i("onStartCommand - action: %s", intent?.action)
        StartForegroundCompat.restartCachedIntent(this, intent)
        startForeground(123, remoteViews.createNotification(this))
        StartForegroundWatchdog.onStartForeground(this::class.java.name)
        return super.onStartCommand(intent, flags, startId)
    }


}
