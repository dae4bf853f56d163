package startup

import android.content.Context
import app.provider.ProviderService

/**
 * The extraction host's start-up work: brings the script store up to date (bundled resources, then
 * the own server's script updates).
 */
class AppInitializer private constructor() {

    suspend fun initialize(context: Context) {
        ProviderService.getInstance().initialize(context)
    }

    companion object {
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance(): AppInitializer = instance
    }
}
