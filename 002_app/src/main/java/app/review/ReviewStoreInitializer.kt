/*
 * Provides a factory that calls ConfigSource.getConfig for "review.ds" every time it is invoked.
 */
package app.review

import app.config3.ConfigSource
import app.config3.KeyValueStore

object ReviewStoreInitializer {
    val instance: () -> KeyValueStore = { ConfigSource.getConfig("review.ds") }
}
