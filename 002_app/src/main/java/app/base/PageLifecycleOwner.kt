/*
 * Makes a page both a ScreenLifecycle and a lifecycle observer, and relays each lifecycle event to
 * ScreenLifecycle.LifecycleCallbacks with the page as owner. The nested object holds one static
 * @OnLifecycleEvent-annotated function per event, and each is a direct pass-through.
 */
package app.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver
import app.binder.ScreenLifecycle

interface PageLifecycleOwner : ScreenLifecycle, LifecycleObserver {

    object PageLifecycleCallbacks {

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @Suppress("unused")
        fun onDestroy(owner: PageLifecycleOwner) {
            ScreenLifecycle.LifecycleCallbacks.onDestroy(owner)
        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        @Suppress("unused")
        fun onPause(owner: PageLifecycleOwner) {
            ScreenLifecycle.LifecycleCallbacks.onPause(owner)
        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onRealCreate(owner: PageLifecycleOwner) {
            ScreenLifecycle.LifecycleCallbacks.onRealCreate(owner)
        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        @Suppress("unused")
        fun onResume(owner: PageLifecycleOwner) {
            ScreenLifecycle.LifecycleCallbacks.onResume(owner)
        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        @Suppress("unused")
        fun onStart(owner: PageLifecycleOwner) {
            ScreenLifecycle.LifecycleCallbacks.onStart(owner)
        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        @Suppress("unused")
        fun onStop(owner: PageLifecycleOwner) {
            ScreenLifecycle.LifecycleCallbacks.onStop(owner)
        }

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        @Suppress("unused")
        fun onAny(owner: PageLifecycleOwner, source: LifecycleOwner, e: Lifecycle.Event) {
            ScreenLifecycle.LifecycleCallbacks.onAny(owner, source, e)
        }
    }

}
