/*
 * Delivers each ConsumableEvent's content to the handler at most once: the first onChanged marks
 * it handled, and later deliveries of the same event are dropped, as is null.
 */
package app.binder

import androidx.lifecycle.Observer

class EventObserver<T : Any>(val handler: (T) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val event = t as ConsumableEvent<T>?
        if (event != null) {
            val content = if (event.handled) {
                null
            } else {
                event.handled = true
                event.content
            }
            if (content != null) {
                handler(content)
            }
        }
    }

}
