/*
 * Declares in-app review operations, including a suspending eligibility check. reviewManager
 * returns the implementation that AppJoint resolves on each access.
 */
package review

import android.content.Context
import io.github.prototypez.appjoint.AppJoint

interface ReviewManager {
    fun isOpen(): Boolean
    fun launchReviewFlow(context: Context, scene: String)
    suspend fun checkReviewEligibility(): Boolean
    companion object {
        val reviewManager: ReviewManager
            get() = AppJoint.service(ReviewManager::class.java) as ReviewManager
    }
}
