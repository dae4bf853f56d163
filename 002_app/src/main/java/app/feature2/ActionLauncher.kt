/*
 * Launches an action by its code; the context and the code may both be null.
 */
package app.feature2

import android.content.Context

/**
 * 事件跳转器.
 *
 */
interface ActionLauncher{

    fun launch(context: Context?,actionCode:String?)

    companion object Holder
}
