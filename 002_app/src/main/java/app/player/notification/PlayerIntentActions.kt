package app.player.notification

/**
 * The player actions turned off: their notification buttons show no icon and send nothing the
 * player handles. None is turned off.
 */
object PlayerIntentActions {
    @JvmField
    val actions: Set<String> = emptySet()
}
