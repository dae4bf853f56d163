package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ScriptFiles {
    /**
     * Puts plain text on the system clipboard.
     */
    fun copyToClipboard(context: Context, text: CharSequence) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
