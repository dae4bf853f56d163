/*
 * Contract for handling a string flag with a given Context.
 */
package ui.bridge

import android.content.Context

interface ContextCallback {
    companion object

    fun handle(context: Context, flag: String)
}
