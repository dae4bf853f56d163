/*
 * Immutable holder for a possibly null Gson JsonElement, defaulting to null.
 */
package remoteconfig

import com.google.gson.JsonElement

data class JsonElementWrap(val value: JsonElement? = null)
