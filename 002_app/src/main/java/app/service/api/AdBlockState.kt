package app.service.api

/**
 * The blocked-ad counts: today's number, the total, and one more blocked ad.
 */
interface AdBlockState {
    fun getState(): Int

    fun reset()

    fun getCount(): Int
}
