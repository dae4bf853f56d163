package util

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Readies the screen before another page opens over it: the soft keyboard is closed.
 */
object ContextUtils {
    fun prepare(context: Context) {
        val activity = context as? Activity ?: return
        val focus = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
    }
}
