/*
 * Dismisses the dialog first, then runs its stored playFunction.
 */
package app.backgroundplay

class PlayAction(val dialog: BackgroundPlaySearchDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        dialog.playFunction()
    }
}
