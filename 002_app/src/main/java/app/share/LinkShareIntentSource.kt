package app.share

import android.content.Intent
import android.net.Uri
import shareintent.ShareIntentProvider

/**
 * The send a link share of the share sheet starts from, carrying the sheet's banner picture; the
 * target adds the text and its package.
 */
class LinkShareIntentSource(private val shareUri: Uri?) : ShareIntentProvider {
    override fun createShareIntent(): Intent = Intent(Intent.ACTION_SEND).apply {
        type = "image/*"
        shareUri?.let {
            putExtra(Intent.EXTRA_STREAM, it)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
}
