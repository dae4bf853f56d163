/*
 * Enumerates three action kinds: deep link, URL and download.
 */
package app.configdialog

enum class ActionType {
    DeepLink,
    Url,
    Download;

    companion object
}
