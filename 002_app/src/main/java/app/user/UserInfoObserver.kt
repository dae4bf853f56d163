package app.user

import androidx.lifecycle.Observer
import app.login2.UserInfo

/**
 * Keeps the repository's avatar, mail and name in step with its user info.
 */
class UserInfoObserver(private val repository: UserInfoRepository) : Observer<UserInfo?> {
    override fun onChanged(value: UserInfo?) {
        repository.avatarLiveData.value = value?.avatar
        repository.emailLiveData.value = value?.mail
        repository.nameLiveData.value = value?.name
    }
}
