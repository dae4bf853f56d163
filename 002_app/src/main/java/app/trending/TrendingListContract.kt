package app.trending

import app.model2.VideoItem2

/**
 * A trending list page: its tab's name goes with the events of its videos.
 */
interface TrendingListContract<T : VideoItem2> {
    val tag: String

    fun getTrendingName(): String = tag
}
