package app.user

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config3.ConfigSource
import app.config3.KeyValueStore
import app.lifecycle2.AppHelper
import app.lifecycle2.BaseViewModel
import app.lifecycle2.ObservableField
import app.login2.LoginEvent
import app.login2.UserInfo
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoRepository(val application: Application) : BaseViewModel(application) {
    private val hotFixHolder: HotFixParserHolder by lazy {
        HotFixParserHolder()
    }
    /**
     * Each of these lazy fields reads the store once and is not refreshed by refreshUserInfo.
     */
    val avatarLiveData by lazy {
        ObservableField(readUserInfo()?.avatar)
    }
    val cookieLiveData by lazy {
        ObservableField(AppHelper.getPrefString(userInfoStore, "user_cookie"))
    }
    val emailLiveData by lazy {
        ObservableField(readUserInfo()?.mail)
    }
    val loginEvents = ObservableField<LoginEvent?>(null)
    private val pageIdLiveData by lazy {
        ObservableField(readUserInfo()?.pageId)
    }
    val nameLiveData by lazy {
        ObservableField(readUserInfo()?.name)
    }
    /**
     * Observed forever by UserInfoObserver, which is never removed here.
     */
    val userInfoLiveData by lazy {
        ObservableField<UserInfo?>(readUserInfo()).also {
            it.observeForever(UserInfoObserver(this))
        }
    }


    fun readUserInfo(): UserInfo? {
        // No stored cookie means logged out, even if profile fields remain.
        if (AppHelper.getPrefString(userInfoStore, "user_cookie") == null) return null
        val hasUserInfo = AppHelper.getPrefBoolean(userInfoStore, "user_has_user_info")
        // Every missing string field becomes an empty string, so an empty name or avatar can mean
        // unset.
        if (!hasUserInfo) return null
        val userInfo = UserInfo(
            AppHelper.getPrefString(userInfoStore, "user_name") ?: "",
            AppHelper.getPrefString(userInfoStore, "user_avatar") ?: "",
            AppHelper.getPrefString(userInfoStore, "user_mail") ?: "",
            AppHelper.getPrefString(userInfoStore, "user_page_id") ?: "",
            AppHelper.getPrefBoolean(userInfoStore, "user_hasChannel"),
            AppHelper.getPrefString(userInfoStore, "user_creationToken") ?: "",
            AppHelper.getPrefString(userInfoStore, "user_creationSource") ?: "",
            AppHelper.getPrefString(userInfoStore, "user_creationClickTrackingParams") ?: "",
            AppHelper.getPrefString(userInfoStore, "user_createToken") ?: "",
            AppHelper.getPrefString(userInfoStore, "user_createClickTrackingParams") ?: ""
        )

        return userInfo
    }

    fun refreshUserInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            // Loading runs on Default and the result is handled back on Main.
            val userInfo = hotFixHolder.run {
                withContext(Dispatchers.Default) { AccountInfoLoader().loadAccountInfo() }
            }
            // A failed load clears the live user info and shows a toast but leaves the store as it
            // was.
            if (userInfo == null) {
                userInfoLiveData.post(null)
                AppHelper.showToast(R.string.u5, 1, application)
                return@launch
            }
            // Publishes the fetched info only when every stored field, plus the has-info flag,
            // already equals it; nothing here writes the new values to the store.
            if (userInfoStore.matches("user_avatar", userInfo.avatar)
                && userInfoStore.matches("user_mail", userInfo.mail)
                && userInfoStore.matches("user_page_id", userInfo.pageId)
                && userInfoStore.matches("user_name", userInfo.name)
                && userInfoStore.matches("user_hasChannel", userInfo.hasChannel)
                && userInfoStore.matches("user_creationToken", userInfo.creationToken)
                && userInfoStore.matches("user_creationSource", userInfo.creationSource)
                && userInfoStore.matches("user_creationClickTrackingParams", userInfo.creationClickTrackingParams)
                && userInfoStore.matches("user_createToken", userInfo.createToken)
                && userInfoStore.matches("user_createClickTrackingParams", userInfo.createClickTrackingParams)
                && userInfoStore.matches("user_has_user_info", true)
            ) {
                userInfoLiveData.post(userInfo)
                return@launch
            }
            // Any mismatch with the store publishes null rather than the fetched info.
            userInfoLiveData.post(null)
        }
    }

    fun logout() {
        // Clears the whole store, cookie included, before observers are told of the logout.
        userInfoStore.clear()
        cookieLiveData.post(null)
        userInfoLiveData.post(null)
        loginEvents.post(LoginEvent.Logout)
    }

    companion object {
        private val userInfoKeys = setOf(
            "user_has_user_info", "user_avatar", "user_mail", "user_name",
            "user_page_id", "user_hasChannel", "user_creationToken", "user_creationSource",
            "user_creationClickTrackingParams", "user_createToken", "user_createClickTrackingParams"
        )

        // 账号配置保存在这里
        private val userInfoStore: KeyValueStore = ConfigSource.getStore("ytb_user_info")

    }
}
