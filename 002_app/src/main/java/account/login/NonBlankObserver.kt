package account.login

import androidx.lifecycle.Observer

/**
 * 将字符串是否非空白转发给 observer
 */
internal class NonBlankObserver<T>(private val observer: Observer<Boolean>) : Observer<T> {
    /**
     * Values are expected to be String or null, and the cast fails for any other type.
     */
    override fun onChanged(value: T) {
        val safeStr = value as String?
        observer.onChanged(!safeStr.isNullOrBlank())
    }
}
