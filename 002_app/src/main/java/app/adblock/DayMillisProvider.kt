/*
 * Supplies the length of one day in milliseconds, which is 24 × 60 × 60 × 1000.
 */
package app.adblock

object DayMillisProvider : () -> Long {
    override fun invoke() = 86400000L
}
