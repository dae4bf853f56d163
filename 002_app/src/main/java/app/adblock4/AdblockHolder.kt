/*
 * Lazily reads the "adblock_pull_share" config entry once, on first access.
 */
package app.adblock4

import app.config3.ConfigSource

object AdblockHolder {

    val pullShareValue = lazy {
        ConfigSource.getConfig("adblock_pull_share")
    }
}
