/*
 * Opens a URL in an external app. openUrlPreferBrowser walks a fixed preference list, trying an
 * installed Chrome package first and then the system default handler. It falls back to openUri,
 * which launches the first activity that claims the link. A null context makes
 * openUrlPreferBrowser return at once, and openUri starts nothing when its URI is null.
 */
package app.browser

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import logging.Logger

object UrlOpener {


    /**
     * Resolves VIEW plus BROWSABLE handlers and launches the first one by explicit component with
     * a MAIN/LAUNCHER intent, so only that activity receives it; any exception from startActivity
     * is logged and swallowed.
     */
    @JvmStatic
    fun openUri(context: Context, uri: Uri?) {
        if (uri == null) {
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = uri
        val dls = context.packageManager.queryIntentActivities(intent, 1)
        if (dls == null || dls.isEmpty()) {
            return
        }
        // Only the first match is used, in whatever order the package manager returned.
        val activityInfo = dls[0] ?: return
        val packageName = activityInfo.activityInfo.packageName
        val packageAction = activityInfo.activityInfo.name
        val mainIntent = Intent(Intent.ACTION_MAIN)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        mainIntent.component = ComponentName(packageName, packageAction)
        // NEW_TASK lets this start an activity from a non-activity context.
        mainIntent.flags =
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
        // The URI is carried over by reparsing its string form, and this is skipped when that
        // string is empty.
        if (!TextUtils.isEmpty(uri.toString())) {
            mainIntent.data = Uri.parse(uri.toString())
        }
        try {
            context.startActivity(mainIntent)
        } catch (e: Exception) {
            Logger.instance.log(e)
        }
    }

    /**
     * Picks a target package from lstBrowser in order and opens the URL there; if no entry
     * qualifies, or the chosen package cannot resolve the intent, openUri decides instead.
     */
    @JvmStatic
    fun openUrlPreferBrowser(context: Context?, url: String?, defBrowser: String?) {
        if (context == null) {
            return
        }
        // The browser list is fixed; defBrowser is not consulted
        val lstBrowser = ArrayList<String>()
        lstBrowser.add("com.android.chrome")
        lstBrowser.add("system")
        val dataUri = if (url != null) Uri.parse(url) else null
        if (lstBrowser.isEmpty()) {
            openUri(context, dataUri)
        } else {
            var hasAndPackage = false
            var toPackage: String? = null
            for (browser in lstBrowser) {
                // For the system entry, the default VIEW handler is used directly unless its
                // package name contains android; for example, a handler package com.android.chrome
                // does not qualify, so the loop falls through to the package check below.
                if ("system".equals(browser, ignoreCase = true)) {
                    var isSysDefBrowser = false
                    if (dataUri != null) {
                        val pm = context.packageManager
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = dataUri
                        val listInfo = pm.resolveActivity(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                        val sysDefBrowserPkg = listInfo?.activityInfo?.packageName
                        isSysDefBrowser = sysDefBrowserPkg != null && !sysDefBrowserPkg.contains("android")
                    }
                    if (isSysDefBrowser) {
                        openUri(context, dataUri)
                        return
                    }
                }
                var appInfo: AppInfo? = null
                // An entry counts as available only when getPackageInfo finds it with application
                // info; a missing package throws, is treated as unavailable, and the loop moves
                // on.
                if (browser != null && "" != browser) {
                    appInfo = try {
                        val pm = context.packageManager
                        val pm_info = pm.getPackageInfo(browser, 0)
                        val applicationInfo = pm_info?.applicationInfo ?: null
                        if (applicationInfo != null) {
                            applicationInfo.loadLabel(pm).toString()
                            AppInfo()
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                // The first available entry wins, so Chrome, when installed, is chosen before the
                // system entry is ever checked.
                if (appInfo != null) {
                    hasAndPackage = true
                    toPackage = browser
                    break
                }
            }
            if (hasAndPackage) {
                val browserIntent = Intent()
                browserIntent.action = Intent.ACTION_VIEW
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                browserIntent.data = dataUri
                browserIntent.setPackage(toPackage)
                // The chosen package is used only if it has an activity matching this intent;
                // otherwise openUri picks any handler.
                if (IntentUtils.canResolveIntent(context, browserIntent)) {
                    context.startActivity(browserIntent)
                } else {
                    openUri(context, dataUri)
                }
            } else {
                openUri(context, dataUri)
            }
        }
    }
}
