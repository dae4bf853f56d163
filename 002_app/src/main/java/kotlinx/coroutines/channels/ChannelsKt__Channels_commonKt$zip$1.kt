/*
 * A two-argument function that returns its arguments as a Pair, first to second.
 */
package kotlinx.coroutines.channels

import kotlin.jvm.internal.Lambda

object `ChannelsKt__Channels_commonKt$zip$1` : Lambda<Pair<Any?, Any?>>(2), (Any?, Any?) -> Pair<Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = first to second
}
