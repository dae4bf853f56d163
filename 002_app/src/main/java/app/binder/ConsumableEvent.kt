/*
 * Holds content plus a mutable handled flag that EventObserver sets on first delivery.
 */
package app.binder

open class ConsumableEvent<out T : Any>(val content: T) {
    var handled = false
}
