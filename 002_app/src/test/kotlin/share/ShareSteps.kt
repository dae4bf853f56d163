package share

import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appchooser.AppItem
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp

/* Steps the share tests take from the start. */

internal fun waitFor(done: () -> Boolean) {
    repeat(3000) {
        if (done()) return
        Thread.sleep(10)
    }
}

/** An installed app that takes the given send action. */
internal fun installSendTarget(pkg: String, action: String, type: String) {
    val target = ComponentName(pkg, "$pkg.SendActivity")
    val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    packages.addActivityIfNotPresent(target)
    packages.addIntentFilterForActivity(target, IntentFilter(action).apply { addDataType(type) })
}

/** The one dialog of the type on the screen. */
internal inline fun <reified T : DialogFragment> FragmentActivity.shown(): T =
    supportFragmentManager.fragments.filterIsInstance<T>().single().also { assertTrue(it.dialog!!.isShowing) }

/** Taps the row of the app with the given package in the first share list under the view. */
internal fun tapApp(root: View, pkg: String) {
    var row: View? = null
    repeat(120) {
        val list = rows(root)
        val position = (list?.adapter as BaseQuickAdapter<*, *>?)?.data?.indexOfFirst { (it as AppItem).pkg == pkg } ?: -1
        row = list?.findViewHolderForAdapterPosition(position)?.itemView
        if (row != null) { row!!.performClick(); return }
        StartApp.settle()
    }
    row!!.performClick()
}

/** Taps the shown view with the text (or the clickable view around it). */
internal fun tapText(root: View, text: String) {
    var view = views(root).single { it is TextView && it.text.toString() == text && it.isShown }
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
    StartApp.settle()
}

internal fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

private fun rows(view: View): RecyclerView? = when {
    view is RecyclerView && view.isShown && view.adapter != null -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rows(view.getChildAt(it)) }
    else -> null
}
