/*
 * Defines the six upload-date choices, coded 40 to 45, with a label string resource each and the
 * UploadDate category shared by every entry.
 */
package app.search.filter2

import app.search.filter.SearchFilterCategory
import app.search.filter.SearchFilterGroup
import free.pure.youtube.advanced.tuber.R

internal enum class UploadDateFilter(override val code: Int, override val textRes: Int) :
    FilterOption {
    Anytime(40, R.string.vf),
    LastHour(41, R.string.vk),
    Today(42, R.string.vy),
    ThisWeek(43, R.string.vw),
    ThisMonth(44, R.string.vv),
    ThisYear(45, R.string.vx);

    override val category: SearchFilterGroup get() = SearchFilterCategory.UploadDate
}
