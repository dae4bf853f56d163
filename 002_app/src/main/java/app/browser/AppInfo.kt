package app.browser

/**
 * An installed app found for a browser package; UrlOpener only asks whether there is one.
 */
class AppInfo
