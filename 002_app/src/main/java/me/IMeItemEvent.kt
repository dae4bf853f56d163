/*
 * Declares view callbacks for show, click, long click, exposure and detach; getInstance returns
 * the implementation registered with AppJoint.
 */
package me

import android.view.View
import io.github.prototypez.appjoint.AppJoint

interface IMeItemEvent {
    fun onItemShow(view: View)
    fun onItemClick(view: View)
    fun onItemLongClick(view: View)
    fun onItemExpose(view: View)
    fun onItemDetach(view: View)
    companion object {
        fun getInstance(): IMeItemEvent{
            return AppJoint.service(IMeItemEvent::class.java)
        }
    }
}
