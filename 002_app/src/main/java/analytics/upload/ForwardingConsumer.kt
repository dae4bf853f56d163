/*
 * Passes each onTrigger call straight to the wrapped Trigger, unchanged.
 */
package analytics.upload

class ForwardingConsumer(private val realConsume: Trigger) : Trigger {
    override fun onTrigger() {
        realConsume.onTrigger()
    }
}
