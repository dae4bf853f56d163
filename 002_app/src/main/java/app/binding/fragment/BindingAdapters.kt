/*
 * Gathers static helpers that the rest of the app calls as plain functions. They cover screen and
 * theme measurement, scanning link destinations in text, packing stack-map verification types
 * against a ConstantPool, RxJava request accounting and scalar shortcuts, jsoup tree walks and
 * parsing, foreground and launcher dispatch driven by intent extras, and RecyclerView, image and
 * refresh-layout binding. Verification types share one layout, a tag in the low byte and a pool
 * index above it, and four helpers read or write it. The request counters treat Long.MAX_VALUE as
 * unbounded and retry compare-and-set until they win. The only shared state is the screenWidth
 * cache, which getScreenWidth fills on first use.
 */
package app.binding.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import base.IntentHost
import navigation.IntentTarget
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import free.pure.youtube.advanced.tuber.R
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.reactivex.ObservableSource
import io.reactivex.Observer
import org.jsoup.nodes.Element
import org.jsoup.nodes.Document as ListItem
import org.jsoup.nodes.Node
import org.jsoup.parser.Parser as ExtractorSession
import org.jsoup.parser.HtmlTreeBuilder as TreeBuilder
import app.binding.handler.Item
import app.binding.handler.ItemClickListener
import app.binding.handler.ItemsBinder
import params.KeyValueSource
import app.loadmore.LoadMoreViewHelper
import app.loadmore.LoadState
import app.ui.scaleType
import app.ui.imageLoader
import app.lifecycle3.ActivityCallbacks
import app.util2.ObjectUtil
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableScalarXMap.ScalarDisposable
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.HttpUrl
import org.jsoup.select.Elements
import org.jsoup.select.Evaluator as NodeFilter
import org.jsoup.select.NodeVisitor
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import bytecode.ConstantPool
import listing.AdapterListProxy
import listing.ClickDispatcher
import listing.FragmentAttacher
import listing.LongClickDispatcher
import listing.SectionAdapter
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription
import foreground.ForegroundTracker
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import util.functional.Condition
import util.functional.Transformer
import groups.Comment
import groups.CommentItem
import params.KeyValueBundle
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import logging.Logger
import escaping.EscapeChecks
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.StringReader
import java.util.Locale
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlin.Pair

object BindingAdapters {

    /**
     * The default intent handling of IntentHost and IntentTarget: nothing beyond what the
     * implementer does itself.
     */
    @JvmStatic
    fun handleIntent(target: IntentHost?, intent: Intent?) {
    }

    /**
     * This two-intent overload also ignores the target and both intents, so null arguments do
     * nothing.
     */
    @JvmStatic
    fun handleIntents(target: IntentHost?, intent1: Intent?, intent2: Intent?) {
    }

    @JvmStatic
    fun handleIntent(target: IntentTarget?, intent: Intent?) {
    }

    @JvmStatic
    fun handleIntents(target: IntentTarget?, intent1: Intent?, intent2: Intent?) {
    }

    /**
     * Packs a value and a unit type into one Int, with the type in the top byte and the value in
     * the low 24 bits; value 16 with type 1 gives 0x01000010, and any bits of value above 24 are
     * dropped.
     */
    @JvmStatic
    fun getDimensionDataFromValue(value: Int, type: Int): Int {
        return (type shl 24) or (value and 0xFFFFFF)
    }

    /**
     * Measures once and keeps the width in screenWidth, so later calls skip the WindowManager
     * lookup; a null context returns the cached value, which is still 0 if nothing was measured
     * yet.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int {
        return if (context != null) {
            if (screenWidth != 0) screenWidth else {
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                screenWidth = windowManager.getDefaultDisplay().getWidth()
                screenWidth
            }
        } else {
            screenWidth
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 4dp at density 2.625 gives 10.5
     * + 0.5 = 11. A null context yields 0.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        return if (context != null) {
            val displayMetrics = context.getResources().getDisplayMetrics()
            (dp * displayMetrics.density + 0.5f).toInt()
        } else {
            0
        }
    }

    /**
     * Returns only the resource id the attribute points to, so an attribute that resolves to a
     * literal value such as an inline color gives 0.
     */
    @JvmStatic
    fun getThemeAttr(view: View, i: Int): Int {
        val typedValue = TypedValue()
        view.getContext().getTheme().resolveAttribute(i, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * Handles both attribute forms, loading the color when the attribute refers to a resource and
     * otherwise returning the raw data, which holds the literal color.
     */
    @JvmStatic
    fun resolveThemeAttr(view: View, i: Int): Int {
        val typedValue = TypedValue()
        view.getContext().getTheme().resolveAttribute(i, typedValue, true)
        return if (typedValue.resourceId != 0) ContextCompat.getColor(view.getContext(), typedValue.resourceId) else typedValue.data
    }

    // Returns the index just past a link destination starting at pos, or -1 if there is none.
    @JvmStatic
    fun indexIfValidAttachment(input: CharSequence, pos: Int): Int {
        // Counts the nesting of unescaped parentheses in the unbracketed form.
        var parenCount = 0
        if (pos >= input.length) {
            return -1
        }
        // Bracketed form: everything up to the first unescaped '>' belongs to the destination, and
        // a newline, a second '<' or the end of input makes it invalid.
        if (input[pos] == '<') {
            var i = pos
            while (true) {
                i++
                if (i >= input.length) {
                    return -1
                }
                val ch = input[i]
                if (ch == '\n' || ch == '<') {
                    return -1
                } else if (ch == '>') {
                    return i + 1
                } else if (ch == '\\') {
                    val next = i + 1
                    // Moving onto the escaped character lets the loop's i++ step past it, so an
                    // escaped '>' does not close the destination.
                    i = if (EscapeChecks.isEscapable(input, next)) next else i
                }
            }
        } else {
            // Unbracketed form: it ends at a space, a NUL, a control character or an unmatched
            // ')'. For "foo(bar)) x" from 0, the count rises at index 3, falls at 7, and the ')'
            // at 8 with count 0 returns 8.
            var i = pos
            while (i < input.length) {
                val ch = input[i]
                if (ch == 0.toChar() || ch == ' ') {
                    // An empty destination is invalid, so a stop character right at pos gives -1.
                    return if (i == pos) -1 else i
                } else if (ch == '\\') {
                    val next = i + 1
                    i = if (EscapeChecks.isEscapable(input, next)) next else i
                } else if (ch == '(') {
                    i++
                    parenCount++
                    if (parenCount > 32) {
                        return -1
                    }
                    continue
                } else if (ch == ')') {
                    if (parenCount == 0) {
                        return i
                    }
                    parenCount--
                } else if (Character.isISOControl(ch)) {
                    return if (i == pos) -1 else i
                }
                i++
            }
            // Running off the end still counts as a valid end, even with parentheses left open.
            return input.length
        }
    }

    /**
     * Finds the first unescaped aChar from index and skips each escaped pair as a unit. While
     * looking for ')', an unescaped '(' aborts with -1, and no match returns k.length.
     */
    @JvmStatic
    fun indexOfUnescaped(k: CharSequence, index: Int, aChar: Char): Int {
        var i = index
        while (i < k.length) {
            val nextChar = k[i]
            if (nextChar == '\\') {
                val nextIndex = i + 1
                if (EscapeChecks.isEscapable(k, nextIndex)) {
                    i = nextIndex + 1
                    continue
                }
            }
            if (nextChar == aChar) return i else if (aChar == ')' && nextChar == '(') return -1
            ++i
        }
        return k.length
    }

    // Packs a constant pool index into an object verification type (tag 7).
    @JvmStatic
    fun getObjectVerificationType(i: Int): Int {
        // Index 5 becomes (5 shl 8) or 7 = 0x507; only the low 16 bits of the index are kept.
        return (i and 0xFFFF) shl 8 or 7
    }

    @JvmStatic
    fun getUriForFile(context: Context?, file: File): Uri? {
        var fileUri: Uri? = null
        if (file.exists() && context != null) {
            if (Build.VERSION.SDK_INT >= 23) {
                // The authority is the package name plus ".provider", which has to match a
                // FileProvider declared in the manifest, or FileProvider throws.
                fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file)
            } else {
                fileUri = Uri.fromFile(file)
            }
        }
        return fileUri
    }

    /**
     * Reverses getObjectVerificationType: it requires tag 7 in the low byte and looks up the
     * shifted-down index, so 0x507 reads pool entry 5.
     */
    @JvmStatic
    fun getObjectTypeName(i: Int, pool: ConstantPool): String {
        if ((i and 0xFF) != 7) {
            throw IllegalArgumentException("expecting object type")
        }
        return pool.get(i ushr 8) as String
    }

    @JvmStatic
    fun getObjectVerificationType(s: String, pool: ConstantPool): Int {
        return getObjectVerificationType(pool.indexOf(s))
    }

    @JvmStatic
    fun toPathWithQuery(out: HttpUrl): String {
        val path = out.encodedPath()
        val query = out.encodedQuery()
        return if (query != null) "$path?$query" else path
    }

    /**
     * A null key becomes an empty string, and the result is lowercased before the surrounding
     * whitespace is trimmed.
     */
    @JvmStatic
    fun normalizeName(key: String?): String {
        return toLowerSafe(key).trim()
    }

    @JvmStatic
    fun toLowerSafe(s: String?): String {
        // Locale.ENGLISH keeps the case mapping the same on every device, whatever the user's
        // locale.
        return if (s != null) s.lowercase(Locale.ENGLISH) else ""
    }

    @JvmStatic
    fun getOutputSettings(node: Node): ListItem.OutputSettings {
        val doc = node.ownerDocument()
        val flatDoc = if (doc is ListItem) doc else null
        return (flatDoc ?: ListItem("")).outputSettings()
    }

    @JvmStatic
    fun getVerificationTypeName(i: Int, pool: ConstantPool): String {
        return when (i and 0xFF) {
            0 -> "top"
            1 -> "int"
            2 -> "float"
            3 -> "double"
            4 -> "long"
            5 -> "null"
            6 -> "uninitialized_this"
            7 -> getObjectTypeName(i, pool)
            8 -> "uninitialized"
            else -> throw IllegalArgumentException("bad type")
        }
    }

    // Long and double tags.
    @JvmStatic
    fun isSpecialTypeTag(typeTag: Int): Boolean {
        // Checks for tags 3 and 4, which getVerificationTypeName names "double" and "long".
        return typeTag == 3 || typeTag == 4
    }

    @JvmStatic
    fun nextPowerOfTwo(value: Int): Int {
        return 1 shl 32 - Integer.numberOfLeadingZeros(value - 1)
    }

    @JvmStatic
    fun loadClass(className: String): Class<*> {
        try {
            val name = className.replace('/', '.')
            return Class.forName(name)
        } catch (e: ClassNotFoundException) {
            throw RuntimeException(e)
        }

    }

    @JvmStatic
    fun getVibrator(context: Context): Vibrator? {
        val vm = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        return if (vm.hasVibrator()) vm else null
    }

    @JvmStatic
    fun selectNodes(nodeFilter: NodeFilter, root: Element): Elements {

        val elements = Elements()

        var node: Node? = root
        var depth = 0

        while (node != null) {
            if (node is Element && nodeFilter.matches(root, node)) elements.add(node)
            // Descends into the first child and counts the depth, so the climb below never goes
            // above root.
            if (node.childNodeSize() > 0) {
                node = node.childNode(0)
                depth++
            } else {
                // Climbs back through parents that have no next sibling; reaching root stops the
                // walk, so root's own siblings are never visited.
                while (node!!.nextSibling() == null && depth > 0) {
                    node = node.parentNode()
                    depth--
                }
                if (node === root) break
                node = node.nextSibling()
            }
        }

        return elements
    }

    @JvmStatic
    fun throwIfFatal(t: Throwable) {

        if (t is VirtualMachineError) {
            throw t
        } else if (t is ThreadDeath) {
            throw t
        } else if (t is LinkageError) {
            throw t
        }

    }

    @JvmStatic
    fun subtractRequest(requested: AtomicLong, n: Long): Long {
        while (true) {
            val current = requested.get()
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            var update = current - n
            // Emitting more than was requested is reported to RxJavaPlugins and clamped: current 5
            // with n 7 stores 0, not -2.
            if (update < 0) {
                RxJavaPlugins.onError(IllegalStateException("More produced than requested: $update"))
                update = 0L
            }
            if (requested.compareAndSet(current, update)) {
                return update
            }
        }
    }

    @JvmStatic
    fun handleFirstForeground(module: ForegroundTracker, intent: Intent?) {
        val flag = "first_foreground_" + module.name()
        if (module.isFirstForeground) {
            module.setFirstForeground(false)
            module.onFirstForeground()
        } else if (intent != null && intent.getBooleanExtra(flag, true)) {
            module.onForeground()
        }
        intent?.putExtra(flag, false)
    }

    @JvmStatic
    fun copyFirstForegroundFlag(module: ForegroundTracker, source: Intent?, target: Intent?) {
        if (source != null && target != null) {
            val flag = "first_foreground_" + module.name()
            if (source.hasExtra(flag)) {
                target.putExtra(flag, source.getBooleanExtra(flag, false))
            }
        }
    }

    @JvmStatic
    fun dispatchLauncherCreate(callbacks: ActivityCallbacks, activity: Activity, state: Bundle?) {
        val info = activity.application.packageManager.getLaunchIntentForPackage(activity.packageName)
        val cls = (info?.component).toString()
        if (cls == activity.componentName.toString()) {
            callbacks.handleActivityCreated(activity, state)
        }
    }

    @JvmStatic
    fun buildParams(config: KeyValueSource): KeyValueBundle {
        val bundle = KeyValueBundle(config.firstKey(), config.firstValue())
        bundle.put(config.secondKey(), config.secondValue())
        if (config.thirdValue() != null) {
            bundle.put(config.thirdKey(), config.thirdValue())
        }
        if (config.fourthValue() != null) {
            bundle.put(config.fourthKey(), config.fourthValue())
        }
        if (config.fifthValue() != null) {
            bundle.put(config.fifthKey(), config.fifthValue())
        }
        if (config.sixthValue() != null) {
            bundle.put(config.sixthKey(), config.sixthValue())
        }
        return bundle
    }

    @JvmStatic
    fun checkNotNull(obj: Any?) {
        if (obj == null) throw IllegalArgumentException("Object must not be null")
    }

    @JvmStatic
    fun resolveThemeResourceId(view: View, attr: Int): Int {
        val theme = view.context.theme
        val a = theme.obtainStyledAttributes(intArrayOf(attr))
        val resId = a.getResourceId(0, 0)
        a.recycle()
        return resId
    }

    @JvmStatic
    fun requireNonEmpty(str: String?) {
        if (str == null || str.isEmpty()) throw IllegalArgumentException("String must not be empty")
    }

    @JvmStatic
    fun requireNonEmpty(str: String?, message: String?) {
        if (str == null || str.isEmpty()) throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun skipArrayDescriptor(s: CharSequence, pos: Int): Int {
        var i = pos
        while (i < s.length) {
            val c = s[i]
            if (c == '[') return -1
            else if (c == '\\') {
                val next = i + 1
                if (EscapeChecks.isEscapable(s, next)) i = next
            } else if (c == ']') return i
            i++
        }
        return s.length
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessage: String?) {
        if (!expression) throw IllegalArgumentException(errorMessage)
    }

    // Emits queued values while requests remain; the sign bit of the counters is kept apart from the count.
    @JvmStatic
    fun <T> drainRequested(
            r: Long,
            child: Subscriber<in T>,
            q: Queue<T>,
            requested: AtomicLong,
            term: Condition
    ): Boolean {
        // r holds the requested count with the sign bit as a separate flag, and e starts with the
        // same flag and a count of 0, so e == r means every requested item has been emitted.
        var r = r
        var e = r and java.lang.Long.MIN_VALUE
        while (true) {
            // With requests used up, the queue is checked only for completion, and an empty queue
            // completes the child.
            if (e == r) {
                val cancelled = try {
                    term.isSatisfied()
                } catch (ex: Throwable) {
                    throwIfFatal(ex)
                    true
                }
                if (cancelled) {
                    return true
                }
                if (q.isEmpty()) {
                    child.onComplete()
                    return true
                }
                // Rereads the counter: if it changed, new requests arrived and the loop goes on;
                // if not, the emitted amount is subtracted atomically.
                r = requested.get()
                if (r == e) {
                    r = requested.addAndGet(-(e and java.lang.Long.MAX_VALUE))
                    // Nothing left requested after the subtraction ends with false: items may
                    // still be queued, waiting for the next request.
                    if (r and java.lang.Long.MAX_VALUE == 0L) {
                        break
                    }
                    // Keeps only the flag bit, because the emitted items were already subtracted
                    // from requested.
                    e = r and java.lang.Long.MIN_VALUE
                }
            } else {
                val cancelled = try {
                    term.isSatisfied()
                } catch (ex: Throwable) {
                    throwIfFatal(ex)
                    true
                }
                if (cancelled) {
                    return true
                }
                // Emits one queued item per pass. A null poll means the queue is drained, so the
                // child completes, and the method returns true.
                val value = q.poll()
                if (value == null) {
                    child.onComplete()
                    return true
                }
                child.onNext(value)
                e++
            }
        }
        return false
    }

    @JvmStatic
    fun <T, R> subscribeCallableObservable(
            source: ObservableSource<T>,
            subscriber: Observer<in R>,
            mapper: Transformer<in T, out ObservableSource<out R>>
    ): Boolean {
        // Shortcut for sources that implement Callable: their value is read synchronously and the
        // mapped inner source is subscribed directly. False tells the caller to subscribe the
        // normal way.
        if (source is Callable<*>) {
            val value: T
            try {
                value = (source as Callable<T>).call()
            } catch (ex: Throwable) {
                throwIfFatal(ex)
                // Each early exit calls onSubscribe before onError or onComplete, because a
                // subscriber must receive onSubscribe first.
                subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            // A null value from a Callable source means empty, so the subscriber just completes.
            if (value == null) {
                subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                subscriber.onComplete()
                return true
            }

            val r: ObservableSource<out R>
            try {
                val mapped = mapper.apply(value)
                ObjectUtil.requireNonNull(mapped, "The mapper returned a null ObservableSource")
                r = mapped
            } catch (ex: Throwable) {
                throwIfFatal(ex)
                subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            // When the inner source is also a Callable, its value goes out through a
            // ScalarDisposable, whose run emits it followed by completion, and no inner
            // subscription is made.
            if (r is Callable<*>) {
                val v: R
                try {
                    v = (r as Callable<R>).call()
                } catch (ex: Throwable) {
                    throwIfFatal(ex)
                    subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                    subscriber.onError(ex)
                    return true
                }

                if (v == null) {
                    subscriber.onSubscribe(EmptyDisposable.INSTANCE)
                    subscriber.onComplete()
                    return true
                }

                val sd = ScalarDisposable(subscriber, v)
                subscriber.onSubscribe(sd)
                sd.run()
            } else {
                r.subscribe(subscriber)
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun isNonSafeMethod(method: String): Boolean {
        return !method.equals("GET") && !method.equals("HEAD")
    }

    @JvmStatic
    fun <T, R> subscribeCallablePublisher(
            source: Publisher<T>,
            subscriber: Subscriber<in R>,
            mapper: Transformer<in T, out Publisher<out R>>
    ): Boolean {
        if (source is Callable<*>) {
            val value: T
            try {
                value = (source as Callable<T>).call()
            } catch (ex: Throwable) {
                throwIfFatal(ex)
                subscriber.onSubscribe(EmptySubscription.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            if (value == null) {
                subscriber.onSubscribe(EmptySubscription.INSTANCE)
                subscriber.onComplete()
                return true
            }

            val r: Publisher<out R>
            try {
                val mapped = mapper.apply(value)
                ObjectUtil.requireNonNull(mapped, "The mapper returned a null Publisher")
                r = mapped
            } catch (ex: Throwable) {
                throwIfFatal(ex)
                subscriber.onSubscribe(EmptySubscription.INSTANCE)
                subscriber.onError(ex)
                return true
            }

            if (r is Callable<*>) {
                val u: R
                try {
                    u = (r as Callable<R>).call()
                } catch (ex: Throwable) {
                    throwIfFatal(ex)
                    subscriber.onSubscribe(EmptySubscription.INSTANCE)
                    subscriber.onError(ex)
                    return true
                }

                if (u == null) {
                    subscriber.onSubscribe(EmptySubscription.INSTANCE)
                    subscriber.onComplete()
                    return true
                }
                // ScalarSubscription emits the value only once the subscriber requests, so
                // backpressure is respected even on this shortcut.
                subscriber.onSubscribe(ScalarSubscription<R>(subscriber, u))
            } else {
                r.subscribe(subscriber)
            }
            return true
        }
        return false
    }

    @JvmStatic
    fun requireTrue(b: Boolean) {
        if (!b) throw IllegalArgumentException("Must be true")
    }

    @JvmStatic
    fun requireFalse(b: Boolean) {
        if (b) {
            throw IllegalArgumentException("Must be false")
        }
    }

    // A negative sum is treated as overflow.
    @JvmStatic
    fun saturatedAdd(a: Long, b: Long): Long {
        // The inputs are request counts and so non-negative, which makes a wrapped sum negative:
        // MAX_VALUE - 1 plus 5 wraps below zero and saturates to MAX_VALUE.
        val naiveSum = a + b
        return if (naiveSum < 0L) {
            Long.MAX_VALUE
        } else naiveSum
    }

    /**
     * Gives up only when the division check fails: a = 3 and b = 1 shl 62 wrap to -(1 shl 62),
     * dividing by 3 does not give b back, and the result is MAX_VALUE.
     */
    @JvmStatic
    fun saturatedMultiply(a: Long, b: Long): Long {
        // Only operands wider than 31 bits can overflow; verify those by division.
        return if (a or b ushr 31 != 0L && a != 0L && a * b /   a != b)
            Long.MAX_VALUE
        else
            a * b
    }

    @JvmStatic
    fun addCapped(requested: AtomicLong, n: Long): Long {
        while (true) {
            val current = requested.get()
            if (current == java.lang.Long.MAX_VALUE) {
                return java.lang.Long.MAX_VALUE
            }
            val update = saturatedAdd(current, n)
            if (requested.compareAndSet(current, update)) {
                return current
            }
        }
    }

    @JvmStatic
    fun addRequest(requested: AtomicLong, n: Long): Long {
        while (true) {
            val current = requested.get()
            if (current == java.lang.Long.MIN_VALUE) {
                return java.lang.Long.MIN_VALUE
            }
            if (current == java.lang.Long.MAX_VALUE) {
                return java.lang.Long.MAX_VALUE
            }
            val update = saturatedAdd(current, n)
            if (requested.compareAndSet(current, update)) {
                return current
            }
        }
    }

    @JvmStatic
    fun parseHtml(html: String): ListItem {
        val treeBuilder = TreeBuilder()
        return ExtractorSession(treeBuilder).parseInput(StringReader(html), "")
    }

    @JvmStatic
    fun getParseSettings(node: Node): ExtractorSession {
        val doc = node.ownerDocument()
        val flatDoc = if (doc is ListItem) doc else null
        return flatDoc?.parser() ?: ExtractorSession(TreeBuilder())
    }

    @JvmStatic
    fun emptyDisposable(): Disposable {
        val run = Functions.EMPTY_RUNNABLE
        ObjectUtil.requireNonNull(run, "run is null")
        return Disposables.fromRunnable(run)
    }

    @JvmStatic
    fun getTypeSize(s: String, pool: ConstantPool): Int {
        if (s.length == 1) {
            when (s[0]) {
                'Z', 'B', 'S', 'C', 'I' -> return 1
                'F' -> return 2
                'J' -> return 4
                'D' -> return 3
            }
            throw IllegalArgumentException("bad type")
        } else {
            return getObjectVerificationType(s, pool)
        }
    }

    @JvmStatic
    fun countItems(sections: Collection<Comment>): Int {
        var totalCount = 0
        for (s in sections) {
            totalCount += s.getItemCount()
        }
        return totalCount
    }

    @JvmStatic
    fun getItemAt(sections: Collection<Comment>, position: Int): CommentItem {
        var totalCount = 0
        for (s in sections) {
            val newTotalCount = totalCount + s.getItemCount()
            if (newTotalCount > position) {
                return s.getItem(position - totalCount)
            }
            totalCount = newTotalCount
        }
        throw IndexOutOfBoundsException("Wanted item at $position but there are only $totalCount items")
    }

    @JvmStatic
    fun traverseNodes(visitor: NodeVisitor, root: Node) {
        var node: Node? = root
        var depth = 0
        while (node != null) {
            visitor.head(node, depth)
            if (node.childNodeSize() > 0) {
                node = node.childNode(0)
                depth++
            } else {
                while (node!!.nextSibling() == null && depth > 0) {
                    visitor.tail(node, depth)
                    node = node.parentNode()
                    depth--
                }
                // This tail closes the node the climb stopped on, which is root when the walk is
                // done.
                visitor.tail(node, depth)
                if (node === root) {
                    break
                }
                node = node.nextSibling()
            }
        }
    }

    @JvmStatic
    @SuppressLint(value = ["MissingPermission"])
    fun vibrate(context: Context, millis: Long) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getVibrator(context)?.vibrate(VibrationEffect.createOneShot(millis, -1))
            } else {
                getVibrator(context)?.vibrate(millis)
            }
        } catch (e: SecurityException) {
            Logger.error(e)
        }
    }

    @JvmStatic
    fun <T : Item?> bindClickListeners(
            view: View,
            item: T,
            listener: ItemClickListener<T>?,
            enableLongClick: Boolean
    ) {
        view.setOnClickListener(ClickDispatcher(listener, view, item))
        if (enableLongClick) {
            view.setOnLongClickListener(LongClickDispatcher(listener, view, item))
        }
    }

    @JvmStatic
    fun loadAvatar(imageView: ImageView, imageUrl: String?) {
        imageView.imageLoader()
                .load(imageUrl)
                .apply(
                        RequestOptions()
                                .circleCrop()
                                .placeholder(com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default)
                                .error(com.ixvonex.extractor.host.nongp.R.drawable.ic_avatar_default)
                )
                .into(imageView)
    }

    @JvmStatic
    fun loadThumbnail(imageView: ImageView, imageUrl: String?) {
        imageView.imageLoader()
                .load(imageUrl)
                .apply(
                        RequestOptions().scaleType(imageView.scaleType)
                                .placeholder(com.ixvonex.extractor.host.nongp.R.drawable.img_video_default)
                                .error(com.ixvonex.extractor.host.nongp.R.drawable.img_video_default)
                )
                .into(imageView)
    }

    @JvmStatic
    fun addScrollListener(recyclerView: RecyclerView, listener: RecyclerView.OnScrollListener?) {
        if (listener == null) return
        recyclerView.addOnScrollListener(listener)
    }

    @JvmStatic
    fun bindRecyclerData(
        recyclerView: RecyclerView,
        items: List<out Item>?,
        moreItems: List<out Item>?,
        append: Boolean,
        itemLayouts: IntArray,
        itemClickListener: ItemClickListener<out Item>?,
        loadMoreListener: OnLoadMoreListener?,
        loadMoreView: LoadMoreViewHelper?,
        delegate: ItemsBinder?,
        itemDecoration: RecyclerView.ItemDecoration?,
        footerClass: Pair<Class<out Fragment>, Bundle?>?,
        fragmentManager: FragmentManager?,
        layoutManager: RecyclerView.LayoutManager?
    ) {
        // Without items nothing is bound, not even an append of moreItems.
        items ?: return
        // Shared with the binder callback, which reads the adapter through this holder.
        val adapterRef = Ref.ObjectRef<RecyclerView.Adapter<*>?>()
        adapterRef.element = recyclerView.adapter
        // The adapter and its load-more setup are created only on the first binding; later calls
        // reuse the adapter already on the RecyclerView.
        if (adapterRef.element == null) {
            val sectionAdapter = SectionAdapter(itemLayouts, itemClickListener)
            sectionAdapter.loadMoreHelper.loadMoreEnabled = true
            sectionAdapter.loadMoreHelper.shouldLoadMore = true
            sectionAdapter.loadMoreHelper.preloadCount = 2
            if (loadMoreView != null) {
                sectionAdapter.loadMoreHelper.loadMoreView = loadMoreView
            }
            val loadMoreHelper = sectionAdapter.loadMoreHelper
            loadMoreHelper.loadMoreListener = loadMoreListener
            loadMoreHelper.setHasMoreData(true)
            // Load-more ends this setup marked as having no more data; the replace branch sets it
            // back to true when a load-more listener is present.
            sectionAdapter.loadMoreHelper.setHasMoreData(false)
            adapterRef.element = sectionAdapter
            recyclerView.adapter = sectionAdapter
            // A LinearLayoutManager is the default when none is supplied.
            recyclerView.layoutManager = layoutManager ?: LinearLayoutManager(recyclerView.context)

            // The decoration is added only at creation, so rebinding does not stack duplicates.
            if (itemDecoration != null) recyclerView.addItemDecoration(itemDecoration)
            delegate?.bindItems(AdapterListProxy(adapterRef, recyclerView))
        }

        val adapter = adapterRef.element
        // An adapter of any other type set by other code is left as it is.
        if (adapter !is SectionAdapter) return

        if (append) {
            if (moreItems != null) {
                adapter.data.addAll(moreItems)
                // Positions count from the header: with 10 rows already present, a header and 5
                // new items, insertion starts at 11 with a count of 5.
                val insertedFrom = adapter.data.size - moreItems.size
                val positionStart = (if (adapter.hasHeaderLayout()) 1 else 0) + insertedFrom
                adapter.notifyItemRangeInserted(positionStart, moreItems.size)
                // When the appended items are the whole list, the list was empty before, and the
                // full refresh follows the range notice.
                if (adapter.data.size == moreItems.size) {
                    adapter.notifyDataSetChanged()
                }
            }
        } else {
            // The copy is taken before data.clear(), so passing the adapter's own list as items
            // does not empty it.
            val newItems = items.toMutableList()
            val data = adapter.data
            if (newItems !== data) {
                data.clear()
                if (!newItems.isEmpty()) {
                    adapter.data.addAll(newItems)
                }
            } else if (!newItems.isEmpty()) {
                val copy = ArrayList(newItems)
                adapter.data.clear()
                adapter.data.addAll(copy)
            } else {
                adapter.data.clear()
            }
            // Replacing the rows resets load-more, but only where a load-more listener is set.
            val resetHelper = adapter.loadMoreHelperOrNull
            if (resetHelper != null && resetHelper.loadMoreListener != null) {
                resetHelper.setHasMoreData(true)
                resetHelper.loadState = LoadState.Complete
            }
            adapter.lastPosition = -1
            adapter.notifyDataSetChanged()
            adapter.loadMoreHelperOrNull?.checkLastVisibleItem()

            // Attach the page's head fragment to the header view, above the rows
            if (footerClass != null && fragmentManager != null) {
                var isNewContainer = false
                // The container is looked up by id in the header, so a later binding finds the
                // same container and adds no second fragment.
                var footerView: View? = adapter.headerLayout?.findViewById(
                    R.id.md
                )
                if (footerView == null) {
                    footerView = FrameLayout(recyclerView.context).apply {
                        id = R.id.md
                    }
                    // A new container goes into the header with arguments -1 and 1, and only a new
                    // container gets a fragment.
                    adapter.addHeaderView(footerView, -1, 1)
                    isNewContainer = true
                }
                // Adding to a container id needs the view in the window, so an attached container
                // takes the fragment now, and a detached one defers it to FragmentAttacher until
                // it attaches.
                if (isNewContainer && ViewCompat.isAttachedToWindow(footerView)) {
                    val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                    // newInstance needs a public no-argument constructor, and arguments are set
                    // only when a bundle was supplied.
                    val hiddenFragment = footerClass.first.newInstance()

                    if (footerClass.second != null) {
                        hiddenFragment.arguments = footerClass.second
                    }

                    transaction.add(
                        R.id.md,
                        hiddenFragment,
                        null
                    )
                    transaction.commit()
                } else if (isNewContainer) {
                    footerView.addOnAttachStateChangeListener(
                        FragmentAttacher(
                            footerView,
                            fragmentManager,
                            footerClass
                        )
                    )
                }
            }
        }

        val loadMoreHelper = adapter.loadMoreHelper
        // After any bind that allows more loading, the footer is reset to Complete and redrawn at
        // its position after the rows, and the last visible item is checked again.
        if (loadMoreHelper.canLoadMore()) {
            loadMoreHelper.loadState = LoadState.Complete
            loadMoreHelper.baseQuickAdapter.notifyItemChanged(loadMoreHelper.getItemCountWithFooter())
            loadMoreHelper.checkLastVisibleItem()
        }
    }

    @JvmStatic
    fun setRefreshColor(refreshLayout: SwipeRefreshLayout, color: Int) {
        refreshLayout.setColorSchemeColors(color)
    }

    @JvmStatic
    fun setRefreshListener(
            refreshLayout: SwipeRefreshLayout,
            bindingListener: SwipeRefreshLayout.OnRefreshListener
    ) {
        refreshLayout.setOnRefreshListener(bindingListener)
    }

    @JvmStatic
    fun setRefreshState(
            refreshLayout: SwipeRefreshLayout,
            state: Boolean,
            enableRefresh: Boolean
    ) {
        // Sets the spinner state and, separately, whether the pull gesture is enabled.
        refreshLayout.setRefreshing(state)
        refreshLayout.setEnabled(enableRefresh)
    }

    /**
     * Cache for getScreenWidth, where 0 means not measured yet.
     */
    @JvmField
    var screenWidth = 0
    @JvmField
    var cachedSize = 0

}
