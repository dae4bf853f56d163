/*
 * Answers match probability lookups for an action code and parameters. It asks the local provider
 * first and the remote one second, clamps the first non-null answer, and caches the result by key.
 * Both methods lock the object, and a change to the match_prob config clears the cache and reloads
 * local rules.
 */
package app.probability

import app.config.ConfigCenter

object MatchProbabilityManager {

    // Bounded to 50 entries; lookups without a match are cached as null as well
    private val cache = object : LinkedHashMap<String, Int?>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int?>?): Boolean {
            return size > 50
        }
    }

    private val providers: List<ListenerRegistry> = listOf(
        LocalProbabilityProvider(),
        RemoteProbabilityProvider()
    )

    @Synchronized
    fun getMatchProbability(actionCode: String, vararg params: Pair<String, String?>): Int? {
        val key = actionCode + params.contentHashCode()
        return cache[key] ?: providers.firstNotNullOfOrNull { it.indexOfTag(actionCode, *params) }
            ?.coerceIn(0, 100).apply {
                cache[key] = this
            }
    }

    @Synchronized
    fun reset() {
        cache.clear()
        (providers.find { it is LocalProbabilityProvider } as? LocalProbabilityProvider)?.reload()
    }

    init {
        ConfigCenter.getInstance().addListener(
            "buried_point", "match_prob"
        ) { _, _ ->
            reset()
        }
    }
}
