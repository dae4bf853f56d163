package shareintent

import android.content.Intent

/**
 * Builds the intent a share starts from; null when there is nothing to share.
 */
interface ShareIntentProvider {
    fun createShareIntent(): Intent?
}
