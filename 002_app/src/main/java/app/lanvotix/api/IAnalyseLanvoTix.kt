/*
 * Declares event-tracking operations provided as an AppJoint service: plain and id-keyed tracking
 * with string pairs as parameters, and helpers that build key and duration pairs.
 * Holder.getService asks AppJoint for the implementation on each call.
 */
package app.lanvotix.api

import io.github.prototypez.appjoint.AppJoint
import java.util.UUID

interface IAnalyseLanvoTix {

    fun trackEvent(type: String?, vararg params: Pair<String, String>)

    fun trackWithId(
        id: UUID?,
        type: String?,
        subType: String?,
        vararg params: Pair<String, String>
    )

    fun trackById(id: UUID?, vararg params: Pair<String, String>)

    fun buildKeyParams(id: String): Pair<String, String>

    fun getTimedParams(duration: Long): Pair<String, String>


    companion object Holder {

        fun getService(): IAnalyseLanvoTix = AppJoint.service(IAnalyseLanvoTix::class.java)

    }
}
