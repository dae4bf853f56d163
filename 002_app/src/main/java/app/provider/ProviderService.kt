/*
 * Declares a provider that is initialized with a Context, suspends to fetch JsCheckData for a
 * client string and describes that data as text.
 */
package app.provider

import android.content.Context
import app.files.ScriptInitializer
import app.model.JsCheckData

interface ProviderService {
    suspend fun initialize(context: Context)

    suspend fun fetchItem(client: String): JsCheckData?

    fun describe(context: Context, data: JsCheckData): String?

    companion object {
        fun getInstance(): ProviderService {
            return lazyInstance.value
        }

        // The ScriptInitializer is created on the first getInstance call and reused afterwards,
        // and lazy's default synchronized mode means concurrent first calls still create only one.
        private val lazyInstance: Lazy<ProviderService> = lazy { ScriptInitializer() }
    }
}
