/*
 * Defines a lifecycle-aware screen component that is set up with an owner, two view model
 * providers and a bundle supplier. Its default on* methods delegate to the matching functions in
 * LifecycleCallbacks. Only the ON_CREATE handler does work: if the saved-state flag is true, it
 * clears the flag and calls onBundleReady, then it calls onStateRestored. Every other handler is
 * empty.
 */
package app.binder

import android.os.Bundle
import app.viewmodel.provider.ProviderHolder
import app.viewmodel.provider.ProviderOwner
import app.viewmodel.provider.ProviderScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

interface ScreenLifecycle : LifecycleObserver, ProviderOwner, ProviderHolder, ProviderScope {

    fun setup(
        screen: LifecycleOwner,
        root: ViewModelProvider,
        oom: ViewModelProvider,
        bundleProvider: () -> Bundle?
    )

    fun getViewModelStore(): LifecycleOwner

    /**
     * Attach and detach do nothing by default; implementers override them as needed.
     */
    fun onAttach(screen: LifecycleOwner) {}

    fun onDetach(screen: LifecycleOwner) {}

    /**
     * True means a saved-state step is pending; onRealCreate reads it and resets it.
     */
    fun getSavedState(): MutableLiveData<Boolean>

    fun onStateRestored() {}

    fun onBundleReady() {}

    fun setEnabled(enabled: Boolean)

    fun setBundleProvider(bundleProvider: () -> Bundle?)

    fun onRealCreate() = LifecycleCallbacks.onRealCreate(this)

    fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) = LifecycleCallbacks.onAny(this, owner, event)

    fun onStart() = LifecycleCallbacks.onStart(this)

    fun onResume() = LifecycleCallbacks.onResume(this)

    fun onPause() = LifecycleCallbacks.onPause(this)

    fun onStop() = LifecycleCallbacks.onStop(this)

    fun onDestroy() = LifecycleCallbacks.onDestroy(this)

    object LifecycleCallbacks {

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onRealCreate(screen: ScreenLifecycle) {
            // The flag is cleared before onBundleReady, so a later create sees false and skips the
            // bundle step unless the flag is set to true again.
            if (screen.getSavedState().value == true) {
                screen.getSavedState().value = false
                screen.onBundleReady()
            }
            // Runs on every create, whether or not the bundle step ran.
            screen.onStateRestored()
        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onAny(
            screen: ScreenLifecycle,
            owner: LifecycleOwner,
            event: Lifecycle.Event
        ) {

        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart(screen: ScreenLifecycle) {

        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume(screen: ScreenLifecycle) {

        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause(screen: ScreenLifecycle) {

        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop(screen: ScreenLifecycle) {

        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(screen: ScreenLifecycle) {

        }

    }

}
