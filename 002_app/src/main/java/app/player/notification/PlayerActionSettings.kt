package app.player.notification

import android.content.Context
import android.content.SharedPreferences
import free.pure.youtube.advanced.tuber.R

/**
 * The player notification's five action slots as the preferences set them, and the compact view's
 * slots. Action codes: 0 none, 1 previous, 2 next, 3 rewind, 4 fast forward, 5 previous or rewind,
 * 6 next or fast forward, 7 play/pause, 8 play/pause or buffering, 9 repeat, 10 shuffle, 11 close.
 */
object PlayerActionSettings {
    /** Previous or rewind, play/pause, next or fast forward, repeat, close. */
    @JvmField
    val defaultActions = intArrayOf(5, 8, 6, 9, 11)

    /** The preference key of each slot. */
    @JvmField
    val actionKeys = intArrayOf(
        R.string.notification_slot_0_key, R.string.notification_slot_1_key, R.string.notification_slot_2_key,
        R.string.notification_slot_3_key, R.string.notification_slot_4_key
    )

    /** The icon of each action code. */
    @JvmField
    val actionIndexes = intArrayOf(
        0, R.drawable.bp, R.drawable.bm, R.drawable.bh, R.drawable.b8, R.drawable.bp, R.drawable.bm,
        R.drawable.bn, R.drawable.bn, R.drawable.mg, R.drawable.bi, R.drawable.mn
    )

    private val compactDefaults = intArrayOf(0, 1, 2)

    /**
     * The slots the compact view shows (at most three, as the preference lists them), each one
     * below numSlots.
     */
    fun actionList(context: Context, preferences: SharedPreferences, numSlots: Int): List<Int> {
        val saved = preferences.getString(context.getString(R.string.notification_compact_slots_key), null)
        val slots = saved?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: compactDefaults.toList()
        return ArrayList(slots.filter { it in 0 until numSlots }.distinct().take(3))
    }
}
