/*
 * Gates the rating popup with checks in order: the state must be open, no five-star rating may be
 * stored, the show count must be below state.order, then a cooldown since the last show must have
 * passed. Read failures fall back to no rating, zero shows and never shown.
 */
package app.popup

import app.action.ActionState
import app.review.ReviewStoreHolder
import logging.Logger

suspend fun shouldShowRating(state: ActionState): Boolean {
    if (!state.isOpen()) return false

    val reviewStore = ReviewStoreHolder

    val lastRating = try {
        reviewStore.reviewStore.getFloat("last_rating", -1f)
    } catch (e: Exception) {
        Logger.w(e, "Fail to getLastRating")
        -1f
    }
    if (lastRating >= 5) {
        return false
    }

    val showCount = try {
        reviewStore.reviewStore.getInt("show_count", 0)
    } catch (e: Exception) {
        Logger.w(e, "Fail to getShowCount")
        0
    }
    if (showCount >= state.order) {
        return false
    }

    val lastShowTime = try {
        reviewStore.reviewStore.getLong("last_show_time", 0)
    } catch (e: Exception) {
        Logger.w(e, "Fail to getLastShowTime")
        0L
    }
    // Never shown yet, so no cooldown applies.
    if (lastShowTime <= 0L) {
        return true
    }
    val now = System.currentTimeMillis()
    // With no rating yet the wait is state.rank hours (e.g. 2 → 7,200,000 ms); a stored rating
    // under five waits state.type days.
    if (lastRating < 0) {
        if (now - lastShowTime <= state.rank * 1000 * 60 * 60) {
            // 必须达到时间差
            return false
        }
    } else {
        if (now - lastShowTime <= state.type * 1000 * 60 * 60 * 24) {
            return false
        }
    }

    return true
}
