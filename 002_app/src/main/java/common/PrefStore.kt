package common

import app.config3.KeyValueStore

/**
 * A stored string, or null when the key was never written.
 */
fun KeyValueStore.getPrefString(key: String): String? = getString(key, null)

/**
 * A stored long, or 0 when the key was never written.
 */
fun KeyValueStore.getPrefLong(key: String): Long = getLong(key, 0L)
