package sharelink

import android.content.Intent
import shareintent.ShareIntentProvider

/**
 * The plain-text send a link share starts from; the target adds the text and its package.
 */
class ShareArgs : ShareIntentProvider {
    override fun createShareIntent(): Intent? = Intent(Intent.ACTION_SEND).setType("text/plain")
}
