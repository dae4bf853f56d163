/*
 * Resolves the settings and cache providers lazily from BackgroundPlayInfo's locator, and lists
 * the accepted media formats.
 */
package app.backgroundplay

import app.databinding6.BackgroundPlayInfo

class MediaConfig {

    val settings by lazy {
        BackgroundPlayInfo.locator.get().settingsProvider()
    }

    val service by lazy {
        BackgroundPlayInfo.locator.get().cacheProvider()
    }

    val supportedFormats = listOf("mp4", "webm", "mpeg", "opus", "ogg")
}
