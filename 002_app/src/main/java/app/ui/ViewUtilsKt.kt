package app.ui

import app.lifecycle2.getActivity
import androidx.databinding.DataBindingUtil
import app.backpress.BackPressDispatcher
import app.backpress.BackPressable
import app.base.PageInitializer
import app.base.PageLoadObserver
import app.base.PageView
import app.binder.BackPressObserver
import app.binder.BundleProviderReference
import app.binder.IntentLauncherObserver
import app.binder.SnackbarObserver
import app.binder.ViewModelHolder
import app.binding.fragment.BindingAdapters
import app.dialog2.BaseDialogFragment
import app.dialog2.DialogCreationException
import app.dialog2.GuidePageHost
import app.dialog2.MainPageDialog
import app.image.RequestManagers
import app.lifecycle.App2
import app.viewmodel.provider.MvvmActivity
import app.viewmodel.provider.MvvmHost
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.host.nongp.R
import androidx.lifecycle.Lifecycle
import java.io.File

fun createMainPageDialog(target: GuidePageHost): Dialog {
    if (target !is BaseDialogFragment) {
        throw IllegalStateException("IMainPageCreateDialog not MVVMDialogFragment")
    }
    val activity = target.activity
    var packageName: String? = null
    if (activity != null) {
        packageName = activity.application.packageManager.getLaunchIntentForPackage(activity.packageName)?.component
            .toString()
    }
    // The dialog is only built when the fragment's activity is the app's launch activity. A null
    // activity turns both sides into "null", so this case needs the explicit activity check above.
    if (packageName == activity?.componentName.toString()) {
        return MainPageDialog(
            target,
            target.W0(),
            target.getTheme()
        )
    }
    // Any other host activity, including none, ends with DialogCreationException.
    throw DialogCreationException()
}

fun <VM : PageViewModel<*>> PageInitializer<VM>.inflatePageView(
    inflater: LayoutInflater,
    container: ViewGroup?
): View {
    val config = this.getLayoutConfig()
    val binding = DataBindingUtil.inflate<ViewDataBinding>(
        inflater,
        config.layoutRes,
        container,
        false
    )
    binding.a(this)
    binding.a(config.viewModelVariableId, this.getVm())
    val extraBindings = config.extraBindings
    var i = 0
    val length = extraBindings.size()
    while (i < length) {
        binding.a(extraBindings.keyAt(i), extraBindings.valueAt(i))
        i++
    }
    return binding.f
}

fun <T : b5.a<out T>> T.scaleType(
    scaleType: ImageView.ScaleType
): T {
    return when (scaleType) {
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_END -> this.e()
        ImageView.ScaleType.FIT_XY -> this.c()
        ImageView.ScaleType.CENTER_INSIDE -> this.c()
        ImageView.ScaleType.CENTER_CROP -> this.b()
        else -> this
    }
}

fun View.imageLoader(): e4.j {
    // A request manager already registered for this view takes priority over the lookup by view
    // ancestry below.
    val manager = RequestManagers.findRequestManager(this)
    if (manager != null) return manager
    val requestManagerRetriever = e4.c
        .b(this.context) ?: throw NullPointerException()
    // When f5.j.b() is true, loads use the application context instead of any view, fragment or
    // activity scope.
    if (f5.j.b()) {
        return requestManagerRetriever
            .a(this.context.applicationContext)
    }
    t1.m_2.a(this, "Argument must not be null")
    t1.m_2.a(
        this.context,
        "Unable to obtain a request manager for a view without a Context"
    )
    val activity: Activity? = y4.l.c(this.context)
    // Two parallel lookups follow: one for activities of type h1.d using the fragment map f, and
    // one for any other activity using the platform fragment map g.
    if (activity != null) {
        if (activity is h1.d) {
            // The map is cleared before it is filled and again after the walk, so entries from an
            // earlier call never match a view here and views are not kept alive between calls.
            requestManagerRetriever.f.clear()
            val fragments = activity.P().k()
            y4.l.a(fragments, requestManagerRetriever.f)
            val rootView = activity.findViewById<View>(android.R.id.content)
            var fragment: Fragment? = null
            var currentView = this
            // Walks from this view up through its parents until it reaches the activity's content
            // root or a parent that is not a View. The first ancestor that has an entry in the map
            // supplies the fragment whose request manager is used.
            while (currentView != rootView) {
                fragment = requestManagerRetriever.f.getOrDefault(currentView, null)
                if (fragment != null) {
                    break
                }
                if (currentView.parent is View) {
                    currentView = currentView.parent as View
                } else {
                    break
                }
            }
            requestManagerRetriever.f.clear()
            if (fragment != null) {
                return requestManagerRetriever.a(fragment)
            }
            // No enclosing fragment was found, so loads are tied to the activity.
            return requestManagerRetriever.a(activity)
        }
        requestManagerRetriever.g.clear()
        requestManagerRetriever.a(
            activity.fragmentManager,
            requestManagerRetriever.g
        )
        val rootView = activity.findViewById<View>(android.R.id.content)
        var fragment: android.app.Fragment? = null
        var currentView = this
        while (currentView != rootView) {
            fragment = requestManagerRetriever.g.getOrDefault(currentView, null)
            if (fragment != null) {
                break
            }
            if (currentView.parent is View) {
                currentView = currentView.parent as View
            } else {
                break
            }
        }
        requestManagerRetriever.g.clear()
        if (fragment == null) {
            return requestManagerRetriever.a(
                activity
            )
        }
        // A fragment that is not attached has no activity to scope the load to, so this fails fast
        // rather than falling back to the activity.
        if (fragment.activity == null) {
            throw IllegalArgumentException("You cannot start a load on a fragment before it is attached")
        }
        return if (!f5.j.b()) {
            requestManagerRetriever.a(
                fragment.activity,
                fragment.childFragmentManager,
                fragment,
                fragment.isVisible
            )
        } else
            requestManagerRetriever.a(
                fragment.activity.applicationContext
            )
    }
    // Without an activity behind the context, loads fall back to the application-wide request
    // manager.
    return requestManagerRetriever.a(this.context.applicationContext)
}

fun <VM : PageViewModel<*>, T : j1.t0_2> PageInitializer<VM>.getViewModel(modelClass: Class<T>, key: String?): T {
    val pageViewModel = this.getActivityViewModelProvider()
    // A null key uses the provider's default key for modelClass, while a given key keeps a
    // separate instance per key.
    return if (null == key) pageViewModel.get(modelClass) else pageViewModel.get(
        key,
        modelClass
    )
}

/**
 * With no context given, the application's resources are used. With mate set, the string is
 * formatted with it as the single argument.
 */
fun Int.getResourceString(mate: String? = null, context: Context? = null): String {
    val resources = (context ?: App2.getApplication()).getResources()
    return if (mate == null) {
        resources.getString(this)
    } else {
        resources.getString(this, mate)
    }
}

fun <VM : PageViewModel<*>> PageView<VM>.findHostComponent(): MvvmActivity? =
    if (this is Fragment) {
        // A parent fragment, when there is one, supplies the host component. Otherwise the
        // activity does. Hosts that are not MvvmHost give null.
        val parent = F
        if (parent == null) {
            (activity as? MvvmHost)?.getHostComponent()
        } else {
            (parent as? MvvmHost)?.getHostComponent()
        }
    } else null

fun setHorizontalBias(view: View, percent: Float) {
    (view.layoutParams as? ConstraintLayout.a)?.let {
        it.D = percent
        view.layoutParams = it
    }
}

fun setWidthFromDimen(view: View, widthRes: Int) {
    // A widthRes of -1 means no change, so the current layout width is kept.
    if (widthRes == -1) return
    view.layoutParams = view.layoutParams.also {
        it.width = view.context.resources.getDimension(widthRes).toInt()
    }
}

/**
 * A resource id of 0 sets that side to 0 padding. If any id is missing, the NotFoundException is
 * swallowed and no padding changes at all.
 */
fun setPaddingDimens(
    view: View,
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
) {
    try {
        view.setPadding(
            if (start != 0) view.context.resources.getDimension(start).toInt() else 0,
            if (top != 0) view.context.resources.getDimension(top).toInt() else 0,
            if (end != 0) view.context.resources.getDimension(end).toInt() else 0,
            if (bottom != 0) view.context.resources.getDimension(bottom).toInt() else 0
        )
    } catch (e: Resources.NotFoundException) {
        // ignore
    }
}

fun setTags(view: View, tag: Any?, position: Any?, mark: Any?) {
    // Null arguments leave the existing tags untouched rather than clearing them.
    tag?.let { view.setTag(it) }
    position?.let { view.setTag(R.id.tagPosition, it) }
    mark?.let { view.setTag(R.id.tagMark, it) }
}

fun setVisible(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

fun showFragment(
    layout: FrameLayout,
    fm: h1.p_2?,
    tabsClz: Class<out Fragment>?,
    fragmentTag: String?,
    visible: Boolean,
    useTabUniqueTag: Boolean,
    args: Bundle?,
    alwaysReplace: Boolean,
    containerId: Int
) {
    if (tabsClz == null || fm == null) return
    // With no explicit tag, the class's toString() is the tag, for example "class
    // app.ui.HomeFragment". switchTabFragment matches tags in the same form.
    val tag = if (fragmentTag != null) fragmentTag else tabsClz.toString()
    // The container id must be set before the transactions below, because they target layout.id.
    if (containerId != 0) {
        layout.id = containerId
    }
    // In unique-tag mode one instance per tag is kept and toggled with transaction.d and
    // transaction.a. Otherwise the container content is replaced, either when the tag is missing
    // and the tab should be visible, or always when alwaysReplace is set.
    if (useTabUniqueTag) {
        val tabFragment = fm.findFragmentByTag(tag)
        if (visible) {
            if (tabFragment == null) {
                h1.a(fm).let { transaction ->
                    transaction.a(layout.id, tabsClz.newInstance().apply {
                        if (args != null) {
                            f(args)
                        }
                    }, tag, 1)
                    transaction.b()
                }
            } else {
                h1.a(fm).let { transaction ->
                    transaction.d(tabFragment)
                    transaction.b()
                }
            }
        } else {
            if (tabFragment != null) {
                h1.a(fm).let { transaction ->
                    transaction.a(tabFragment)
                    transaction.b()
                }
            }
        }
    } else {
        if ((visible && fm.findFragmentByTag(tag) == null) || alwaysReplace) {
            h1.a(fm).let { transaction ->
                transaction.b(layout.id, tabsClz.newInstance().apply {
                    if (args != null) {
                        f(args)
                    }
                }, tag)
                transaction.b()
            }
        }
    }
}

fun switchTabFragment(
    layout: FrameLayout,
    fm: h1.p_2?,
    fragmentTag: String?,
    uniqueTabs: List<Class<out Fragment>>?,
    exMainTabReal: Class<out Fragment>?
) {
    if (fragmentTag == null || uniqueTabs == null || fm == null) {
        return
    }

    val transaction: h1.w_2 = h1.a(fm)
    // Every other unique tab that is present is handled by transaction.a and capped at STARTED, so
    // only the selected tab can reach RESUMED.
    uniqueTabs.map { it.toString() }
        .filterNot { it == fragmentTag }.forEach {
            val tabFragment = fm.findFragmentByTag(it) ?: return@forEach
            transaction.a(tabFragment)
            transaction.setMaxLifecycle(tabFragment, Lifecycle.State.STARTED)
        }
    val targetTab = fm.findFragmentByTag(fragmentTag)
    if (targetTab == null) {
        // A tab is only created when fragmentTag names one of uniqueTabs. An unknown tag adds
        // nothing.
        val mainTabClass = uniqueTabs.firstOrNull {
            fragmentTag == it.toString()
        }
        mainTabClass?.also { mainTab ->
            transaction.a(layout.id, exMainTabReal?.newInstance()?.also {
                val args = Bundle().apply {
                    putSerializable("realClass", mainTab)
                }
                it.f(args)
            } ?: mainTab.newInstance(), fragmentTag, 1)
        }
    } else {
        // Reselecting a tab that is already handled by transaction.d clears its nested back stacks
        // instead of re-showing it.
        if (targetTab.J) {
            transaction.d(targetTab)
            transaction.setMaxLifecycle(targetTab, Lifecycle.State.RESUMED)
        } else {
            // Clear the back stacks of the tab and of its nested back-pressable fragments
            var current: Fragment? = targetTab
            // Each level pops its child back stack once per entry, then descends into the child
            // tagged as the back-pressable real class. The loop ends when no such child exists.
            while (current != null) {
                val childFm = current.childFragmentManager
                for (i in 0 until childFm.i()) {
                    childFm.n()
                }
                current = current.childFragmentManager.findFragmentByTag("MainTabFragmentRealClass|#|BackPressable")
            }
        }
    }
    // A single transaction covers hiding the other tabs and showing or adding the target, so the
    // switch is committed together.
    transaction.b()
}

fun setImageResourceAttr(imageView: ImageView, imageSrc: Int) {
    // attrToDrawableRes returning 0 means imageSrc is not a resolvable theme attribute, so it is
    // used directly as a drawable resource.
    val drawableId = BindingAdapters.attrToDrawableRes(imageView, imageSrc).let {
        if (it == 0) {
            imageSrc
        } else {
            it
        }
    }
    try {
        imageView.setImageResource(drawableId)
    } catch (e: Exception) {
        // The type name is only for the log line. If the lookup fails, it is logged as null
        // instead of masking the original error.
        var resTypeName: String? = null
        try {
            resTypeName = imageView.resources.getResourceTypeName(imageSrc)
        } catch (ignored: Exception) {
        }
        yt.a.d.e(
            "Fail to attrResSrc - density: %f, srcRes: 0x%x, drawableId: 0x%x, srcResTypeName: %s",
            imageView.resources.displayMetrics.density,
            imageSrc,
            drawableId,
            resTypeName
        )
        yt.a.d.a(e)
    }
}

fun loadImage(
    imageView: ImageView,
    imageSrc: String?,
    placeHolderDrawable: Drawable?,
    errorDrawable: Drawable?,
    placeHolderAttr: Int,
    errorAttr: Int,
    ignoreScaleType: Boolean
) {
    val requestBuilder = imageView.imageLoader().a(imageSrc)
    // The builder applies scale type first, then the placeholder, then the error drawable. For
    // each image, an explicit drawable beats an attribute, and an attribute beats the default
    // video image.
    val options = b5.g_2()
        .let {
            if (ignoreScaleType) {
                it.d()
            } else {
                it.scaleType(imageView.scaleType)
            }
        }
        .let {
            when {
                placeHolderDrawable != null -> {
                    it.b(placeHolderDrawable)
                }
                placeHolderAttr != 0 -> {
                    it
                        .b(BindingAdapters.attrToDrawableRes(imageView, placeHolderAttr))
                }
                else -> {
                    it.b(R.drawable.img_video_default)
                }
            }
        }
        .let {
            when {
                errorDrawable != null -> it.a(errorDrawable)
                errorAttr != 0 -> it.a(BindingAdapters.attrToDrawableRes(imageView, errorAttr))
                else -> it.a(R.drawable.img_video_default)
            }
        }
    requestBuilder.a_5(options).a(imageView)
}

fun setTextColorAttr(textView: TextView, textColor: Int) {
    textView.setTextColor(
        BindingAdapters.attrToColor(
            textView,
            textColor
        ).let {
            // A resolved colour of 0 is taken as a failed attribute lookup, so textColor is then
            // read as a colour resource. An attribute that really resolves to transparent black
            // takes the same path.
            if (it == 0) {
                j0.a.a(
                    textView.resources, textColor, null
                )
            } else {
                it
            }
        }
    )
}

fun setFormattedText(textView: TextView, textId: Int, textArgId: Int) {
    // A textId of 0 leaves the text unchanged. A textArgId of 0 means the string has no format
    // argument.
    if (textId == 0) return

    if (textArgId == 0) {
        textView.text = textView.context?.resources?.getString(textId)
    } else {
        textView.text = textView.context?.resources?.getString(
            textId,
            textView.context?.resources?.getString(textArgId)
        )
    }
}

/**
 * Children are deleted before their directory, because File.delete fails on a non-empty directory.
 * Only the root's result is logged. A path that is neither file nor directory is ignored.
 */
fun clearDiskCache(file: File, isRoot: Boolean) {
    when {
        file.isFile -> {
            val success = file.delete()
            if (isRoot) {
                if (success) {
                    yt.a.a("DiskCacheClean").c("deleted file: %s", file)
                } else {
                    yt.a.a("DiskCacheClean").e("fail to delete file: %s", file)
                }
            }
        }
        file.isDirectory -> {
            file.listFiles()?.forEach {
                clearDiskCache(it, false)
            }
            val success = file.delete()
            if (isRoot) {
                if (success) {
                    yt.a.a("DiskCacheClean").c("deleted dir: %s", file)
                } else {
                    yt.a.a("DiskCacheClean").e("fail to delete dir: %s", file)
                }
            }
        }
    }
}

fun <VM : PageViewModel<*>> PageInitializer<VM>.initPageLifecycle() {
    val lifecycle = this.getScreenLifecycle()
    val pageViewModel = this.getActivityViewModelProvider()
    // The nested provider is preferred, and the current page provider is used when it is null.
    val nestedPageViewModel = this.getNestedViewModelProvider() ?: this.getCurrentPageViewModelProvider()
    val bundleProvider = BundleProviderReference(this)
    lifecycle.setup(this, pageViewModel, nestedPageViewModel, bundleProvider)
    (this as ViewModelHolder).setViewModel(lifecycle)
}

fun <VM : PageViewModel<*>> PageInitializer<VM>.observePageLiveData(
    context: Context?,
    fm: h1.p_2,
    owner: j1.z_2
) {
    getVm().getRefreshing().a(owner, BackPressObserver(this, context))
    getVm().getIntentLiveData()
        .a(owner, IntentLauncherObserver(this, owner))
    getVm().getDimensions().a(owner, SnackbarObserver(this, context))
    getVm().fragmentRequests.a(owner, PageLoadObserver(this))

}

fun BackPressDispatcher.dispatchBackPress(): Boolean {
    val f = this
    if (f is Fragment) {
        var backPressable = false
        val fragment = f
        // A non-empty child back stack is popped first, and that consumes the press. Only when it
        // is empty does the press go to the tagged BackPressable child.
        if (fragment.childFragmentManager.i() == 0) {
            val tempFragment = fragment.childFragmentManager.findFragmentByTag("MainTabFragmentRealClass|#|BackPressable")
            backPressable = tempFragment is BackPressable && tempFragment.onBackPressed()
        } else {
            fragment.childFragmentManager.n()
            backPressable = true
        }
        return backPressable
    }
    // Anything that is not a Fragment never consumes the back press.
    return false
}

fun ILanvoTixTransmit?.toArray(): Array<Pair<String, String>> = this?.toPairArray() ?: emptyArray()

inline val <VM : PageViewModel<*>> PageView<VM>.childFragmentManager: h1.p_2
    get() = (this as Fragment).childFragmentManager

fun <VM : PageViewModel<*>, T : j1.t0_2> PageInitializer<VM>.getCurrentViewModel(
    modelClass: Class<T>,
    key: String?
): T {
    val pageViewModel = this.getCurrentPageViewModelProvider()
    return if (null == key) pageViewModel.get(modelClass) else pageViewModel.get(
        key,
        modelClass
    )
}

fun navigateBack(view: View) {
    view.context.getActivity()?.onBackPressed()
}

fun <VM : PageViewModel<*>> PageView<VM>.attachPageFragment() {
    initView()
    if (this is Fragment) {
        initPage(this.t0(), this.childFragmentManager, this)
    }
}
