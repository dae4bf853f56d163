package app.syberio

/**
 * The time of the last click let through, shared by every place that drops fast repeated clicks.
 */
object FastClickGuard {
    var lastClickTime = 0L
}
