package app.tabs2

import androidx.lifecycle.MutableLiveData

/**
 * The share banner: its text, the count it shows and the link it shares, with its shown and visible
 * states.
 */
interface BadgeShareContext {
    val shownLiveData: MutableLiveData<Boolean>

    val visibleLiveData: MutableLiveData<Boolean>

    val shareText: String

    val appName: String

    fun isAppVariantEnabled(): Boolean

    fun getShareLink(): String
}
