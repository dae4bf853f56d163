/*
 * Keeps the signed-in user's profile in a key-value store and exposes it to the UI through
 * LiveData. readUserInfo rebuilds a UserInfo from stored keys. refreshUserInfo fetches fresh data
 * off the main thread through AccountInfoLoader and writes it back. logout clears the store and
 * announces the logout. The store lives in the companion object, so every instance of this view
 * model shares it.
 */
package app.user

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.config3.ConfigSource
import app.config3.KeyValueStore
import app.lifecycle2.showToast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.login2.LoginEvent
import app.login2.UserInfo
import free.pure.youtube.advanced.tuber.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserInfoRepository(application: Application) : AndroidViewModel(application) {
    private val hotFixHolder: HotFixParserHolder by lazy {
        HotFixParserHolder()
    }
    /**
     * These per-field LiveData hold a snapshot taken on first access, and nothing in this class
     * posts new values to them after that, not even refreshUserInfo or logout.
     */
    val avatarLiveData by lazy {
        MutableLiveData(readUserInfo()?.avatar)
    }
    val cookieLiveData by lazy {
        MutableLiveData(userInfoStore.getString("user_cookie", null))
    }
    val emailLiveData by lazy {
        MutableLiveData(readUserInfo()?.mail)
    }
    /**
     * Starts as null, and in this class only logout posts to it.
     */
    val loginEvents = MutableLiveData<LoginEvent>(null)
    private val pageIdLiveData by lazy {
        MutableLiveData(readUserInfo()?.pageId)
    }
    val nameLiveData by lazy {
        MutableLiveData(readUserInfo()?.name)
    }
    val userInfoLiveData by lazy {
        // observeForever keeps the observer attached regardless of any lifecycle, starting from
        // the first access of this property.
        MutableLiveData<UserInfo?>(readUserInfo()).also {
            it.observeForever(UserInfoObserver(this))
        }
    }


    /**
     * Returns null unless both the cookie key and the has-info flag are stored; absent strings
     * become empty and an absent hasChannel becomes false.
     */
    fun readUserInfo(): UserInfo? {
        if (userInfoStore.getString("user_cookie", null) == null) return null
        val hasUserInfo = userInfoStore.getBoolean("user_has_user_info", false)
        if (!hasUserInfo) return null
        val userInfo = UserInfo(
            userInfoStore.getString("user_name", null) ?: "",
            userInfoStore.getString("user_avatar", null) ?: "",
            userInfoStore.getString("user_mail", null) ?: "",
            userInfoStore.getString("user_page_id", null) ?: "",
            userInfoStore.getBoolean("user_hasChannel", false),
            userInfoStore.getString("user_creationToken", null) ?: "",
            userInfoStore.getString("user_creationSource", null) ?: "",
            userInfoStore.getString("user_creationClickTrackingParams", null) ?: "",
            userInfoStore.getString("user_createToken", null) ?: "",
            userInfoStore.getString("user_createClickTrackingParams", null) ?: ""
        )

        return userInfo
    }

    fun refreshUserInfo() {
        // Starts on the main thread, but loadAccountInfo runs on Dispatchers.Default, so the
        // account request does not block the UI.
        viewModelScope.launch(Dispatchers.Main) {
            val userInfo = hotFixHolder.run {
                withContext(Dispatchers.Default) { AccountInfoLoader().loadAccountInfo() }
            }
            if (userInfo == null) {
                // A failed fetch clears the published user but leaves the stored fields as they
                // were.
                userInfoLiveData.postValue(null)
                showToast(R.string.u5, 1, getApplication())
                return@launch
            }
            // Publishes the fetched info once every field, plus the has-info flag, is stored.
            if (userInfoStore.putString("user_avatar", userInfo.avatar)
                && userInfoStore.putString("user_mail", userInfo.mail)
                && userInfoStore.putString("user_page_id", userInfo.pageId)
                && userInfoStore.putString("user_name", userInfo.name)
                && userInfoStore.putBoolean("user_hasChannel", userInfo.hasChannel)
                && userInfoStore.putString("user_creationToken", userInfo.creationToken)
                && userInfoStore.putString("user_creationSource", userInfo.creationSource)
                && userInfoStore.putString("user_creationClickTrackingParams", userInfo.creationClickTrackingParams)
                && userInfoStore.putString("user_createToken", userInfo.createToken)
                && userInfoStore.putString("user_createClickTrackingParams", userInfo.createClickTrackingParams)
                && userInfoStore.putBoolean("user_has_user_info", true)
            ) {
                // The && chain stops at the first write that returns false, so the has-info flag,
                // written last, is only set when every earlier write in this run succeeded.
                userInfoLiveData.postValue(userInfo)
                return@launch
            }
            // A failed write publishes null rather than the fetched info.
            userInfoLiveData.postValue(null)
        }
    }

    fun logout() {
        // Clearing the store removes the cookie and the has-info flag, so readUserInfo returns
        // null until new info is written.
        userInfoStore.clear()
        cookieLiveData.postValue(null)
        userInfoLiveData.postValue(null)
        // Announces the logout to observers of loginEvents.
        loginEvents.postValue(LoginEvent.Logout)
    }

    companion object {
        private val userInfoKeys = setOf(
            "user_has_user_info", "user_avatar", "user_mail", "user_name",
            "user_page_id", "user_hasChannel", "user_creationToken", "user_creationSource",
            "user_creationClickTrackingParams", "user_createToken", "user_createClickTrackingParams"
        )

        // 账号配置保存在这里
        private val userInfoStore: KeyValueStore = ConfigSource.getConfig("ytb_user_info")

    }
}
