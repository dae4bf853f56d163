/*
 * Defers triggers: each onTrigger call starts its own coroutine, which waits and then calls the
 * wrapped Trigger.
 */
package analytics.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedConsumer(private val realConsume: Trigger) : Trigger {
    /**
     * 2 * 60 * 1000 = 120000 ms, two minutes.
     */
    private val delayMillis: Long = 2 * 60 * 1000L

    override fun onTrigger() {
        GlobalScope.launch(Dispatchers.Default) {
            delay(delayMillis)
            realConsume.onTrigger()
        }

    }
}
