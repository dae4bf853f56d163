/*
 * Sets up a WebView to run page scripts, with JavaScript and database storage on and zoom and file
 * access off, then resumes its timers and the view. The same view, or null, is returned whether or
 * not setup throws, and a failure is only logged.
 */
package com.ixvonex.extractor.dex.browser

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.WebView
import com.ixvonex.extractor.dex.url.Logger

/**
 * Web setting decorator
 */
object WebSettingDecorator {
    @SuppressLint("SetJavaScriptEnabled")
    fun decorate(view: WebView?): WebView? {
        try {
            view?.run {
                settings.apply {
                    javaScriptEnabled = true
                    setSupportZoom(false)
                    allowFileAccess = false
                    setDatabaseEnabled(true)
                    // externalCacheDir can be null when external storage is unavailable, which
                    // leaves this path null.
                    databasePath = context.externalCacheDir?.absolutePath
                    // These two file-URL settings exist only from API 16, so older devices skip
                    // them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        allowFileAccessFromFileURLs = false
                        allowUniversalAccessFromFileURLs = false
                    }
                }

                // resumeTimers is global and resumes timers for every WebView in the process, not
                // only this one.
                resumeTimers()
                onResume()
            }
            return view
        } catch (e: Exception) {
            Logger.logException("WebSettingDecorator", e)
        }
        return view
    }
}
