/*
 * Holds match probability rules fetched through AnalyticsSdk under "match_probs" and answers
 * lookups by passing itself to AnalyticsSdk.matchProbability. The list is filled at construction
 * and refilled by reload.
 */
package app.probability

import analytics.AnalyticsSdk
import ellato.LanvoTixMatchProb
import ellato.LanvoTixMatchProbQuery
import java.util.concurrent.CopyOnWriteArrayList

class LocalProbabilityProvider : ListenerRegistry {
    override val probabilities = CopyOnWriteArrayList<LanvoTixMatchProb>()

    init {
        reload()
    }

    override fun indexOfTag(actionCode: String, vararg pairs: Pair<String, String?>): Int? {
        return AnalyticsSdk.matchProbability(this, actionCode, pairs)
    }

    fun reload() {
        probabilities.clear()
        // A null fetch leaves the list empty instead of failing.
        probabilities.addAll(
            AnalyticsSdk.fetchList(
                LanvoTixMatchProbQuery().function,
                "match_probs",
                Array<LanvoTixMatchProb>::class.java
            ) ?: emptyArray()
        )
    }
}
