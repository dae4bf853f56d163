/*
 * Builds an ongoing notification whose layout is this RemoteViews. It posts on the
 * "ixvonex_search" channel and is grouped under "ixvonex_resident_notice".
 */
package app.databinding.extra2

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import free.pure.youtube.advanced.tuber.R
import androidx.core.app.NotificationCompat

internal fun RemoteViews.createNotification(
    context: Context
): Notification {
    // The channel id must match the "ixvonex_search" channel made in NotificationApp.
    val builder =
        NotificationCompat.Builder(context, "ixvonex_search")
    builder.setLargeIcon(
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.n1
        )
    )
    builder.setSmallIcon(R.drawable.n3)
    builder.setTicker("ixvonex")
    builder.setContent(this)
    // 2 is NotificationCompat.PRIORITY_MAX. Priority matters only below API 26, where channel
    // importance does not apply.
    builder.priority = 2
    // Ongoing notifications cannot be swiped away by the user.
    builder.setOngoing(true)
    builder.setGroup("ixvonex_resident_notice")
    return builder.build()
}
