package app.dialog2

import android.app.Dialog
import android.content.Context

/**
 * The dialog of a [GuidePageHost] shown over the main page.
 */
class MainPageDialog(
    val host: GuidePageHost,
    context: Context,
    theme: Int
) : Dialog(context, theme)
