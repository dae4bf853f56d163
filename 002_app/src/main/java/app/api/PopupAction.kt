/*
 * Single-method contract for an action that can be executed, with an empty companion.
 */
package app.api

interface PopupAction {
    fun execute()

    companion object
}
