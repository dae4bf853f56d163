/*
 * Builds the common key-value pairs that the analytics SDK attaches to events, using app version,
 * version code, country and content function.
 */
package app.analytics2

import app.analytics.EventReporter
import alvirio.LanvoTixStorage
import strings.StringHelpers
import analytics.AnalyticsSdk as Analytics

internal class AnalyticsReporter : EventReporter {

    private val ct = "ct"
    private val ver = "ver"
    private val verc = "verc"
    private val cou = "cou"
    private val spbm = "SPBM"

    override fun report(
        version: String?,
        versionCode: String?,
        country: String?,
        contentFunction: String?
    ) {

        // Each value is checked together with its key; country is not checked.
        StringHelpers.checkParameters(
            version, ver,
            versionCode, verc,
            contentFunction, ct
        )

        // Replaces the whole list on each call; a null country becomes the string "null" via
        // toString.
        Analytics.commonPairs =
            listOf(
                spbm to LanvoTixStorage.store.getKey(),
                ver to version,
                verc to versionCode,
                cou to country.toString(),
                ct to contentFunction
            )
    }
}
