/*
 * Answers match probability lookups by passing itself and its concurrent rule list to
 * AnalyticsSdk.matchProbability, and the list starts empty.
 */
package app.probability

import analytics.AnalyticsSdk
import ellato.LanvoTixMatchProb
import java.util.concurrent.CopyOnWriteArrayList

class RemoteProbabilityProvider : ListenerRegistry {
    override val probabilities = CopyOnWriteArrayList<LanvoTixMatchProb>()

    override fun indexOfTag(actionCode: String, vararg pairs: Pair<String, String?>): Int? {
        return AnalyticsSdk.matchProbability(this, actionCode, pairs)
    }
}
