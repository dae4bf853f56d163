package app.viewmodel.provider

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * The page state a model shares with its page: the lifecycle owner it observes, the live values
 * the page acts on (refresh, intents to start, dimensions) and messages to show.
 */
interface ProviderScope {

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner)

    fun bindLifecycleOwner(owner: LifecycleOwner)

    fun getRefreshing(): MutableLiveData<Boolean>

    fun getIntentLiveData(): MutableLiveData<Intent>

    fun getDimensions(): MutableLiveData<Pair<Int, Int>>

    fun showMessageRes(messageRes: Int)

    fun onPageAttached()

    fun onPageDetached()
}
