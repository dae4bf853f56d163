/*
 * Defines the five search filter groups. Each has its selectable options, a title string and a
 * character range used to read that group's code out of filter keys. SearchFilterEntity uses these
 * ranges to match keys, and it takes the first listed option as the group's initial selection, so
 * option order matters.
 */
package app.search.filter

import app.search.filter2.DurationFilter
import app.search.filter2.FeatureFilter
import app.search.filter2.SortByFilter
import app.search.filter2.TypeFilter
import app.search.filter2.UploadDateFilter
import free.pure.youtube.advanced.tuber.R

enum class SearchFilterCategory : SearchFilterGroup {
    SortBy {
        // startPos and endPos are passed to key.substring(startPos, endPos); here that is one
        // character, at index 0.
        override val startPos = 0
        override val endPos = 1
        override val textRes = R.string.w6
        // Relevance, listed first, is the initial selection; SortBy options are always removed
        // from the sets SearchFilterEntity computes.
        override val ids = listOf(
            SortByFilter.Relevance,
            SortByFilter.UploadDate,
            SortByFilter.ViewCount,
            SortByFilter.Rating,
        )
    },
    Type {
        // For Type, substring(2, 4) takes the characters at indices 2 and 3 of a key, which are
        // compared with an option's code as text.
        override val startPos = 2
        override val endPos = 4
        override val textRes = R.string.w7
        override val ids = listOf(
            TypeFilter.All,
            TypeFilter.Video,
            TypeFilter.Channel,
            TypeFilter.Playlist,
            TypeFilter.Movie,
        )
    },
    UploadDate {
        override val startPos = 5
        override val endPos = 7
        override val textRes = R.string.w8
        override val ids = listOf(
            UploadDateFilter.Anytime,
            UploadDateFilter.LastHour,
            UploadDateFilter.Today,
            UploadDateFilter.ThisWeek,
            UploadDateFilter.ThisMonth,
            UploadDateFilter.ThisYear,
        )
    },
    Duration {
        override val startPos = 8
        override val endPos = 10
        override val textRes = R.string.w4
        override val ids = listOf(
            DurationFilter.Any,
            DurationFilter.Short,
            DurationFilter.Long,
        )
    },
    Features {
        override val startPos = 11
        override val endPos = 13
        override val textRes = R.string.w5
        override val ids = listOf(
            FeatureFilter.Default,
            FeatureFilter.Live,
            FeatureFilter._4K,
            FeatureFilter.HD,
            FeatureFilter.Subtitles_CC,
            FeatureFilter.CreativeCommons,
            FeatureFilter._360,
            FeatureFilter.VR180,
            FeatureFilter._3D,
            FeatureFilter.HDR,
            FeatureFilter.Location,
            FeatureFilter.Purchased,
        )
    }
}
