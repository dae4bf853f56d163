package autoclear

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.ixvonex.util.lifecycle.AutoClearedValue

/**
 * Follows the fragment's view owners: each new one is remembered and watched, so its destroy
 * clears the value.
 */
class AutoClearObserver(private val value: AutoClearedValue<*>) : Observer<LifecycleOwner> {
    override fun onChanged(owner: LifecycleOwner) {
        if (value.observers.add(owner)) owner.lifecycle.addObserver(value)
    }
}
