package app.databinding.extra2

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import free.pure.youtube.advanced.tuber.R
import k0.h

internal fun RemoteViews.createNotification(
    context: Context
): Notification {
    // The channel id must match the "ixvonex_search" channel made in NotificationApp.
    val builder =
        h(context, "ixvonex_search")
    builder.a(
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.n1
        )
    )
    val notification = builder.P
    notification.icon = R.drawable.n3
    notification.tickerText = h.e("ixvonex")
    // The receiver RemoteViews becomes the whole collapsed layout of the notification.
    builder.P.contentView = this
    builder.l = 2
    builder.a(2, true)
    builder.v = "ixvonex_resident_notice"
    return builder.a()
}
