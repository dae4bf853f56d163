/*
 * A property delegate that holds a value for a Fragment and clears it when the fragment is
 * destroyed, or also when its view lifecycle is destroyed if clearOnDestroyView is set. The
 * constructor observes the fragment lifecycle and hands viewLifecycleOwnerLiveData to an
 * AutoClearObserver. ON_DESTROY marks the value as pending and posts run() to the main looper,
 * which calls onClear, sets cleared and drops the value. getValue throws while nothing is held;
 * setValue always stores the value but logs when the fragment is gone.
 */
package com.ixvonex.util.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import autoclear.AutoClearObserver
import logging.Logger
import kotlin.jvm.java
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(
        private val valueType: KClass<T>,
        fragment: Fragment,
        clearOnDestroyView: Boolean,
        private var onClear: (T.() -> Unit)?
) : ReadWriteProperty<Any, T>, LifecycleEventObserver, Runnable {

    companion object {
        /**
         * One handler on the main looper is shared by every instance, so clears run on the main
         * thread after the current event returns.
         */
        val handler = Handler(Looper.getMainLooper())
    }

    private var lifecycleOwner: LifecycleOwner? = fragment

    private var viewLifecycleOwnerLiveData: LiveData<LifecycleOwner>? =
            if (clearOnDestroyView) fragment.viewLifecycleOwnerLiveData else null

    /**
     * An ON_CREATE from an owner in this set resets pendingClear; this class itself only removes
     * entries.
     */
    val observers = mutableSetOf<LifecycleOwner>()

    private val observer: Observer<LifecycleOwner> = AutoClearObserver(this)

    // the properties selected by delegation validate "non-null" are lateinit
    // so here make optional checks and handle them elegantly
    var value: T? = null
    var destroyed = false
    var pendingClear = false
    var cleared = false

    init {
        // Observing the ViewLifeCircle to Clear the Property on onDestroyView()
        viewLifecycleOwnerLiveData?.observe(fragment, observer)
        // Observing Current Fragment
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // a known owner is created again, so nothing is pending to be cleared
                if (observers.contains(source)) {
                    pendingClear = false
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // opt decides whether a clear is posted: always on the fragment's own destroy, and
                // otherwise only on the first destroy while a value is held.
                var opt = false
                // eliminate the repeat release from ViewLifeCircle
                if (source == lifecycleOwner) {
                    lifecycleOwner = null
                    viewLifecycleOwnerLiveData?.removeObserver(observer)
                    viewLifecycleOwnerLiveData = null
                    // fragment destroy
                    destroyed = true
                    opt = true
                }
                observers.remove(source)
                if (!pendingClear) {
                    pendingClear = true
                    opt = opt || value != null
                }
                if (opt) {
                    // Removing before posting keeps at most one queued run for this instance, even
                    // when several destroys arrive before it runs.
                    handler.removeCallbacks(this)
                    handler.post(this)
                }
            }
            else -> {}
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        return value ?: throw IllegalStateException(
                "should never call auto-cleared-value get when it might not be available\n" +
                        " fragment: ${thisRef.javaClass.name}," +
                        " property: ${property.name}," +
                        " type: $valueType," +
                        " superclass: ${valueType.java.superclass}"
        )
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        // For example, after the fragment is destroyed a set is logged but still stored. After a
        // view destroy has cleared the value, a set passes without a log only when the fragment
        // and the current view owner are at least INITIALIZED.
        val condition = when {
            destroyed -> false
            pendingClear && cleared -> canSetValue()
            else -> true
        }
        if (!condition) {
            Logger.instance.log("should never call auto-cleared-value set when it be destroyed")
        }
        this.value = value
    }

    @Suppress("KotlinConstantConditions")
    private fun canSetValue() = when {
        lifecycleOwner == null -> false
        lifecycleOwner!!.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED).not() -> false
        viewLifecycleOwnerLiveData?.value == null -> false
        viewLifecycleOwnerLiveData!!.value!!.lifecycle.currentState
            .isAtLeast(Lifecycle.State.INITIALIZED)
            .not() -> false
        else -> true
    }

    override fun run() {
        if (pendingClear) {
            // onClear sees the old value before it is dropped. cleared stays true, so later sets
            // go through canSetValue until pendingClear is reset.
            value?.let { onClear?.invoke(it) }
            cleared = true
            value = null
        }
        // After the fragment's own destroy, the callback is released so it cannot run again.
        if (destroyed) onClear = null
    }
}
