package app.probability

import ellato.LanvoTixMatchProb

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Exposes the match probabilities held by a probability matcher and a lookup of a tag among key-value pairs.
 */
interface ListenerRegistry {

    val probabilities: CopyOnWriteArrayList<LanvoTixMatchProb>

    fun indexOfTag(targetTag: String, vararg tags: Pair<String, String?>): Int?
}
