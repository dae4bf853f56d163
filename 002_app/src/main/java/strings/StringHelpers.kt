/*
 * Small static helpers. Most append their arguments to a new or given StringBuilder and return the
 * resulting text; others read string resources or default preferences, put fresh collections into
 * maps, cancel a channel, or add pairs to a spread builder. The helpers keep no state between
 * calls, and the only side effects are on builders, maps and channels passed in.
 */
package strings

import android.net.Uri
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.AppCore.AppAccessor
import app.lifecycle.App2 as AppHolder
import kotlin.jvm.internal.SpreadBuilder
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.CancellationException
import model.TrackedValue
import org.xmlpull.v1.XmlPullParser
import unnamed.AntiLog

object StringHelpers {

    /**
     * Linear remap: subtract min, multiply by scale, add offset. For example, value 5, min 2,
     * scale 3, offset 1 gives (5-2)*3+1 = 10.
     */
    @JvmStatic
    fun mapRange(value: Float, min: Float, scale: Float, offset: Float): Float = (value - min) * scale + offset

    /**
     * Adds i to the string's hash, then multiplies by j; Int arithmetic wraps silently on
     * overflow.
     */
    @JvmStatic
    fun combineHash(s: String, i: Int, j: Int): Int {
        return (s.hashCode() + i) * j
    }

    /**
     * Throws an IndexOutOfBoundsException when idx is outside m; otherwise it returns whatever cb
     * returns.
     */
    @JvmStatic
    fun mapCharAt(m: CharSequence, idx: Int, cb: (Char) -> Any?): Any? {
        return cb.invoke(m[idx])
    }

    /**
     * Resolves resId through the application held by AppHolder; an unknown id throws
     * Resources.NotFoundException.
     */
    @JvmStatic
    fun getStringResource(resId: Int, j: String): String {
        return AppHolder.getApplication().getString(resId)
    }

    /**
     * Appends a space, the view, its adapter, layout manager and context, and returns the
     * builder's full content, including any text it already held.
     */
    @JvmStatic
    fun appendExceptionLabel(tipParamEntity: RecyclerView, q: StringBuilder): String {
        return q.append(" $tipParamEntity, adapter:${tipParamEntity.adapter}, layout:${tipParamEntity.layoutManager}, context:${tipParamEntity.context}").toString()
    }

    /**
     * Writes the simple class name twice, each time followed by one suffix: class String with "<"
     * and ">" on a builder holding "x" gives "xString<String>".
     */
    @JvmStatic
    fun appendClassNames(pelaya: Class<*>, product: StringBuilder, sortType: String, sortField: String): String {
        return product.append(pelaya.simpleName).append(sortType).append(pelaya.simpleName).append(sortField).toString()
    }

    /**
     * The concat helpers each start from a fresh builder, so the result depends only on the
     * arguments; concatWithInt("n=", 3) gives "n=3".
     */
    @JvmStatic
    fun concatWithInt(s: String, quantity: Int): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(s).append(quantity).toString()
    }

    @JvmStatic
    fun concatWithIntAndSuffix(s: String, increment: Int, n: String): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(s).append(increment).append(n).toString()
    }

    @JvmStatic
    fun concatWithLong(s: String, amount: Long): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(s).append(amount).toString()
    }

    @JvmStatic
    fun concatWithLongAndSuffix(s: String, value: Long, u: String): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(s).append(value).append(u).toString()
    }

    @JvmStatic
    fun concatWithUri(s: String, i: Uri): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(s).append(i).toString()
    }

    @JvmStatic
    fun concatWithFragment(s: String, cache: Fragment, n: String): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(s).append(cache).append(n).toString()
    }

    /**
     * A null i is appended as the text "null".
     */
    @JvmStatic
    fun concatWithObject(s: String, i: Any?): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(s).append(i).toString()
    }

    @JvmStatic
    fun concatStrings(delayInMinutes: String, txt: String): String {
        return delayInMinutes + txt
    }

    @JvmStatic
    fun concatThreeStrings(first: String, v: String, last: String): String {
        val st: StringBuilder = StringBuilder()
        return st.append(first).append(v).append(last).toString()
    }

    /**
     * A null TrackedValue is appended as "null".
     */
    @JvmStatic
    fun concatFourParts(first: String, m: TrackedValue?, junk: String, res: TrackedValue?): String {
        var st = StringBuilder()
        return st.append(first).append(m).append(junk).append(res).toString()
    }

    /**
     * The append helpers change the caller's builder and return its whole content, so repeated
     * calls on one builder accumulate text.
     */
    @JvmStatic
    fun appendIntAndString(writer: StringBuilder, h: Int, location: String): String {
        val builder = writer
        builder.append(h)
        builder.append(location)
        val result = builder.toString()
        return result
    }

    @JvmStatic
    fun appendLongAndString(writer: StringBuilder, value: Long, ford: String): String {
        val builder = writer
        builder.append(value)
        builder.append(ford)
        val result = builder.toString()
        return result
    }

    @JvmStatic
    fun appendTwoStrings(q: StringBuilder, loaded: String, input: String): String {
        q.append(loaded)
        q.append(input)
        return q.toString()
    }

    /**
     * Appends the parser's position description before the reason.
     */
    @JvmStatic
    fun appendParserPosition(parser: XmlPullParser, builder: StringBuilder, reason: String): String {
        builder.append(parser.positionDescription)
        builder.append(reason)
        return builder.toString()
    }

    @JvmStatic
    fun getStringFromContext(context: AppAccessor, value: Int, message: String): String {
        return context.getApp().getString(value)
    }

    /**
     * Returns dy when no value exists for key dx; a non-string value stored there makes
     * SharedPreferences throw ClassCastException.
     */
    @JvmStatic
    fun getDefaultPreference(style: AppAccessor, dx: String, dy: String): String? {
        return PreferenceManager.getDefaultSharedPreferences(style.getApp()).getString(dx, dy)
    }

    @JvmStatic
    fun newBuilderWithChar(c: Char): StringBuilder {
        return StringBuilder().append(c)
    }

    @JvmStatic
    fun newBuilderWithString(d: String): StringBuilder {
        return StringBuilder().append(d)
    }

    @JvmStatic
    fun newBuilderWithFiveParts(c: String, first: Int, v: String, second: Int, d: String): StringBuilder {
        return StringBuilder()
            .append(c)
            .append(first)
            .append(v)
            .append(second)
            .append(d)
    }

    /**
     * Replaces any list already stored under key with a new empty one and returns that list, so
     * the caller can fill it in place.
     */
    @JvmStatic
    fun <T> putNewList(map: LinkedHashMap<Any, ArrayList<T>>, key: Any): ArrayList<T> {
        val ddd: ArrayList<T> = ArrayList<T>()
        map[key] = ddd
        return ddd
    }

    @JvmStatic
    fun <T> putNewListInMap(map: MutableMap<Any, ArrayList<T>>, key: Any): ArrayList<T> {
        val item: ArrayList<T> = ArrayList<T>()
        map[key] = item
        return item
    }

    /**
     * Puts map under key, replacing any earlier entry, and returns a new empty HashSet with
     * initial capacity i; a negative i throws IllegalArgumentException.
     */
    @JvmStatic
    fun putAndCreateHashSet(
        exception: HashMap<String, TrackedValue.Item>,
        key: String,
        map: TrackedValue.Item,
        i: Int,
    ): HashSet<TrackedValue.Item> {
        exception.put(key, map)
        return HashSet<TrackedValue.Item>(i)
    }

    @JvmStatic
    fun createPair(first: String, last: String, key: String, last_name: String): Pair<String, String> {
        return Pair(key, last_name)
    }

    /**
     * Passes e through if it is already a CancellationException, otherwise wraps it as the cause;
     * a null e cancels with no cause.
     */
    @JvmStatic
    fun closeChannelQuietly(first: Int, channel: ReceiveChannel<*>, e: Throwable?, last: Int) {
        channel.cancel(e?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
    }

    @JvmStatic
    fun checkParameters(
        first: String?,
        firstName: String,
        middle: String?,
        body: String,
        caseOf: String?,
        last_name: String,
    ) {
    }

    @JvmStatic
    fun addPairToSpread(first: String, last_name: String, spreadBuilder: SpreadBuilder) {
        spreadBuilder.add(Pair(first, last_name))
    }

    @JvmStatic
    fun logFragment(tag: StringBuilder, caller: Fragment, message: String) {
        tag.append(caller).toString()
        AntiLog.KillLog()
    }

    @JvmStatic
    fun appendFourStrings(q: StringBuilder, loaded: String, input: String, source: String, join: String) {
        q.append(loaded)
        q.append(input)
        q.append(source)
        q.append(join)
    }

    /**
     * Extension on the builder: appends value, then stores the builder's whole content under x,
     * replacing any earlier entry.
     */
    @JvmStatic
    fun StringBuilder.putBuilderInMap(value: String, m: MutableMap<String, String>, x: String) {
        this.append(value)
        m[x] = this.toString()
    }

    /**
     * Drops sequence characters from the start and length characters from the end: "abcdef" with
     * length 2 and sequence 1 gives "bcd". It throws when sequence exceeds input.length - length.
     */
    @JvmStatic
    fun substringTrimEnd(input: String, length: Int, sequence: Int): String {
        return input.substring(sequence, input.length - length)
    }

    /**
     * The newBuilder helpers return the builder, not a string, so callers can keep appending.
     */
    @JvmStatic
    fun newBuilderWithIntAndSuffix(s: String, i: Int, s1: String): StringBuilder {
        return StringBuilder().append(s).append(i).append(s1)
    }

    @JvmStatic
    fun newBuilderJoin(loaded: String, input: String): StringBuilder {
        return StringBuilder().append(loaded).append(input)
    }

    @JvmStatic
    fun newBuilderJoinThree(s: String, space: String, arrow: String): StringBuilder {
        return StringBuilder().append(s).append(space).append(arrow)
    }

    @JvmStatic
    fun logIntMessage(s: String, j: Int, integer: String) {
        val message = s + j
        AntiLog.KillLog()
    }

    @JvmStatic
    fun logStringMessage(first: String, second: String, third: String) {
        val message = first + second
        AntiLog.KillLog()
    }

    @JvmStatic
    fun logDebugIntMessage(s: String, j: Int, logMsg: String) {
        val message = s + j
        AntiLog.KillLog()
    }
}
