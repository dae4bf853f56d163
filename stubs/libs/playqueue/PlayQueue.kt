/*
 * Stand-in for the NewPipe player's PlayQueue, which no registry serves: the queue's stream urls
 * and the index playing (kept in order), as the intents and the player service pass it (as JSON).
 */
package playqueue

import java.io.Serializable

open class PlayQueue(
    val urls: List<String> = emptyList(),
    val index: Int = 0
) : Serializable {
    fun size(): Int = urls.size

    /** The queue keeps its order: it is never shuffled. */
    fun isShuffled(): Boolean = false
}
