/*
 * Wraps the UpdateService from ServiceLocator in three suspend calls. Each call returns null when
 * it throws or when the service is missing, and two of them also return null when the status is
 * not 1. The service is looked up on first use and cached for later calls.
 */
package app.files

import app.provider.UpdateService
import network.ServiceLocator

/**
 * 远程数据拉取层
 **/
object ScriptRepository {

    private var cachedStore: UpdateService? = null

    /**
     * While ServiceLocator keeps returning null, the lookup is repeated on every call.
     */
    private fun getStore(): UpdateService? {
        if (cachedStore == null) {
            cachedStore = ServiceLocator.getInstance().getService(UpdateService::class.java)
        }

        return cachedStore
    }

    suspend fun loadRecordsSince(version: Long): List<app.model.UserInfo>? {
        return try {
            val result = getStore()?.getUpdateList(version)
            // Only status 1 counts as success; any other status, or a null result, yields null.
            if (result?.status == 1) result.data else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun fetchScriptInfo(typeCode: String): app.model.JsCheckData? {
        return try {
            // The result is returned as is, with no status check, and the second argument is
            // always 1.
            getStore()?.checkUrl(typeCode, 1)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun fetchScriptContent(endpoint: String): String? {
        return try {
            val result = getStore()?.getUpdate(endpoint)
            if (result?.status == 1) result.data else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
