/*
 * Declares a count lookup by optional id. Its companion shortcut resolves the implementation
 * through AppJoint on every call.
 */
package network

import io.github.prototypez.appjoint.AppJoint

interface CountService {
    companion object {
        fun queryCount(id: String? = null): Long? = AppJoint.service(CountService::class.java).queryCount(id)
    }

    fun queryCount(id: String?): Long?
}
