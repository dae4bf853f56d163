package theme

import android.content.Context
import free.pure.youtube.advanced.tuber.R

object ThemeHelper {

    /**
     * The theme the app's dialogs open with.
     */
    fun getDialogTheme(context: Context): Int = R.style.IxvonexDialog
}
