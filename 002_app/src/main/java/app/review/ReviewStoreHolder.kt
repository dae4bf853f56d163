/*
 * Creates the review key-value store when reviewStore is first read and reuses it afterwards.
 */
package app.review

import app.config3.KeyValueStore

object ReviewStoreHolder {
    val lazy: Lazy<KeyValueStore> = lazy { ReviewStoreInitializer.instance() }

    val reviewStore get() = lazy.value
}
