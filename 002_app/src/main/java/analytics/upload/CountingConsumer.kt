/*
 * Passes only every fifth onTrigger call to the wrapped Trigger, then resets the atomic counter to
 * zero.
 */
package analytics.upload

class CountingConsumer(private val realConsume: Trigger) :
    Trigger {
    private val threshold: Int = 5
    private val counter = java.util.concurrent.atomic.AtomicInteger()

    override fun onTrigger() {
        val set = counter.incrementAndGet()
        if (set >= threshold) {
            counter.set(0)
            realConsume.onTrigger()
        }
    }
}
