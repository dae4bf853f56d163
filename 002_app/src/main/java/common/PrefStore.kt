package common

import app.config3.KeyValueStore

/**
 * A stored string, or null when the key was never written.
 */
fun KeyValueStore.getPrefString(key: String): String? = getString(key, null)
