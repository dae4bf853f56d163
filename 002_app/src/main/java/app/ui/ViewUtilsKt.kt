/*
 * Helpers for pages built on PageInitializer and PageView. They inflate a data-bound layout and
 * bind its view model, set up the page lifecycle and LiveData observers, and route back presses
 * into child fragments. Tab hosting in showFragment and switchTabFragment finds fragments by tag,
 * so the tags callers pass must match the ones used when adding, which by default is a class's
 * toString(). The other functions set view properties, resolve theme attributes for images and
 * colors, load images through Glide with placeholder and error fallbacks, and delete a cache
 * directory recursively.
 */
@file:JvmName("ViewUtilsKt")

package app.ui

import app.lifecycle2.getActivity
import androidx.databinding.DataBindingUtil
import app.backpress.BackPressable as BackPressDispatcher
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
import app.databinding.base.ImageViewTag as RequestManagers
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
import android.widget.LinearLayout
import android.widget.TextView
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.buried_point_interface.transmit.ILanvoTixTransmit
import com.ixvonex.extractor.host.nongp.R
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import logging.Logger
import java.io.File

fun createMainPageDialog(target: GuidePageHost): Dialog {
    // Only a BaseDialogFragment can host the dialog, since its activity, context and theme are
    // read below.
    if (target !is BaseDialogFragment) {
        throw IllegalStateException("IMainPageCreateDialog not MVVMDialogFragment")
    }
    val activity = target.activity
    var packageName: String? = null
    if (activity != null) {
        // If there is no launch intent, the safe call yields null and toString() turns it into the
        // text "null", which never equals a ComponentName string, so the dialog is refused.
        packageName = activity.application.packageManager.getLaunchIntentForPackage(activity.packageName)?.component
            .toString()
    }
    // The dialog is built only when the hosting activity is the package's launcher activity. A
    // null activity makes the right side the text "null" while packageName stays null, so that
    // case also falls through to the exception.
    if (packageName == activity?.componentName.toString()) {
        return MainPageDialog(
            target,
            target.requireContext(),
            target.getTheme()
        )
    }
    // Any host that isn't the launcher activity ends here, so callers must be ready to catch
    // DialogCreationException.
    throw DialogCreationException()
}

fun <VM : PageViewModel<*>> PageInitializer<VM>.inflatePageView(
    inflater: LayoutInflater,
    container: ViewGroup?
): View {
    val config = this.getLayoutConfig()
    // attachToRoot is false because the caller returns binding.root, and the fragment system adds
    // it to the container itself.
    val binding = DataBindingUtil.inflate<ViewDataBinding>(
        inflater,
        config.layoutRes,
        container,
        false
    )
    // Without a lifecycle owner, LiveData bound in the layout would not update the views.
    binding.setLifecycleOwner(this)
    binding.setVariable(config.viewModelVariableId, this.getViewModel())
    val extraBindings = config.extraBindings
    var i = 0
    val length = extraBindings.size()
    while (i < length) {
        // Extra variables are set after the view model. An entry whose key equals
        // viewModelVariableId would replace the view model in the binding.
        binding.setVariable(extraBindings.keyAt(i), extraBindings.valueAt(i))
        i++
    }
    return binding.root
}

fun <T : BaseRequestOptions<T>> T.scaleType(
    scaleType: ImageView.ScaleType
): T {
    // Glide has no start or end alignment, so all three FIT_* types map to fitCenter. Types with
    // no case, such as CENTER or MATRIX, leave the options unchanged.
    return when (scaleType) {
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_END -> this.fitCenter()
        ImageView.ScaleType.FIT_XY -> this.centerInside()
        ImageView.ScaleType.CENTER_INSIDE -> this.centerInside()
        ImageView.ScaleType.CENTER_CROP -> this.centerCrop()
        else -> this
    }
}

fun View.imageLoader(): RequestManager {
    // A manager registered on the view through ImageViewTag takes priority over Glide's lookup by
    // view.
    val manager = RequestManagers.findRequestManager(this)
    if (manager != null) return manager
    // No manager registered: Glide finds the fragment or activity this view belongs to.
    return Glide.with(this)
}

fun <VM : PageViewModel<*>, T : ViewModel> PageInitializer<VM>.getViewModel(modelClass: Class<T>, key: String? = null): T {
    val pageViewModel = this.activityViewModelProvider
    // A key lets two instances of the same class live side by side in the activity-scoped
    // provider. Without one, the provider's default key for the class is used.
    return if (null == key) pageViewModel.get(modelClass) else pageViewModel.get(
        key,
        modelClass
    )
}

fun Int.getResourceString(mate: String? = null, context: Context? = null): String {
    // With no context, application resources are used, so strings follow the application's
    // configuration rather than an activity's.
    val resources = (context ?: App2.getApplication()).getResources()
    return if (mate == null) {
        resources.getString(this)
    } else {
        // mate fills the first format argument of the string, so the resource must declare one
        // when mate is given.
        resources.getString(this, mate)
    }
}

/**
 * Returns null for non-fragment pages, or when neither the parent fragment nor the activity is an
 * MvvmHost.
 */
fun <VM : PageViewModel<*>> PageView<VM>.findHostComponent(): MvvmActivity? =
    if (this is Fragment) {
        // A parent fragment takes priority over the activity, so nested pages reach their nearest
        // host.
        val parent = parentFragment
        if (parent == null) {
            (activity as? MvvmHost)?.getHostComponent()
        } else {
            (parent as? MvvmHost)?.getHostComponent()
        }
    } else null

fun setHorizontalBias(view: View, percent: Float) {
    (view.layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.horizontalBias = percent
        // The params are assigned back so the view requests a new layout with the changed bias.
        view.layoutParams = it
    }
}

fun setWidthFromDimen(view: View, widthRes: Int) {
    // A value of -1 means "no width given", and the view keeps its current width.
    if (widthRes == -1) return
    view.layoutParams = view.layoutParams.also {
        it.width = view.context.resources.getDimension(widthRes).toInt()
    }
}

fun setPaddingDimens(
    view: View,
    start: Int,
    top: Int,
    end: Int,
    bottom: Int
) {
    try {
        // A resource id of 0 means zero padding on that side. Any id that can't be resolved throws
        // NotFoundException, and the catch then leaves all the padding unchanged.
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
    // A null argument leaves that tag slot untouched rather than clearing it.
    tag?.let { view.setTag(it) }
    position?.let { view.setTag(R.id.tagPosition, it) }
    mark?.let { view.setTag(R.id.tagMark, it) }
}

fun setVisible(view: View, visible: Boolean) {
    // GONE also frees the view's layout space. setInteractable below uses INVISIBLE, which keeps
    // the space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}

/** The load progress line of a web page shows only while the page loads. */
fun setInteractable(view: View, interactable: Boolean) {
    view.visibility = if (interactable) View.VISIBLE else View.INVISIBLE
}

/** A view's share of its LinearLayout row, such as the loaded part of a progress line. */
fun setLayoutWeight(view: View, weight: Float) {
    (view.layoutParams as? LinearLayout.LayoutParams)?.let {
        it.weight = weight
        view.layoutParams = it
    }
}

fun showFragment(
    layout: FrameLayout,
    fm: FragmentManager?,
    tabsClz: Class<out Fragment>?,
    fragmentTag: String?,
    visible: Boolean,
    useTabUniqueTag: Boolean,
    args: Bundle?,
    alwaysReplace: Boolean,
    containerId: Int
) {
    // Without a fragment class or a manager there is nothing to show, so the call is a no-op.
    if (tabsClz == null || fm == null) return
    // The default tag is Class.toString(), for example "class a.b.Tab". Later lookups must use the
    // same form.
    val tag = if (fragmentTag != null) fragmentTag else tabsClz.toString()
    // A container id of 0 keeps the layout's existing id as the transaction target.
    if (containerId != 0) {
        layout.id = containerId
    }
    // In unique-tag mode each fragment is created once and then only shown or hidden, so its state
    // survives tab switches.
    if (useTabUniqueTag) {
        val tabFragment = fm.findFragmentByTag(tag)
        if (visible) {
            if (tabFragment == null) {
                fm.beginTransaction().let { transaction ->
                    transaction.add(layout.id, tabsClz.newInstance().apply {
                        if (args != null) {
                            arguments = args
                        }
                    }, tag)
                    transaction.commit()
                }
            } else {
                fm.beginTransaction().let { transaction ->
                    transaction.show(tabFragment)
                    transaction.commit()
                }
            }
        } else {
            if (tabFragment != null) {
                fm.beginTransaction().let { transaction ->
                    transaction.hide(tabFragment)
                    transaction.commit()
                }
            }
        }
    } else {
        // In replace mode a fragment is created when the tag is absent and it should be visible,
        // or on every call when alwaysReplace is set, even if visible is false.
        if ((visible && fm.findFragmentByTag(tag) == null) || alwaysReplace) {
            fm.beginTransaction().let { transaction ->
                transaction.replace(layout.id, tabsClz.newInstance().apply {
                    if (args != null) {
                        arguments = args
                    }
                }, tag)
                transaction.commit()
            }
        }
    }
}

fun switchTabFragment(
    layout: FrameLayout,
    fm: FragmentManager?,
    fragmentTag: String?,
    uniqueTabs: List<Class<out Fragment>>?,
    exMainTabReal: Class<out Fragment>?
) {
    // Any missing input makes the call a no-op.
    if (fragmentTag == null || uniqueTabs == null || fm == null) {
        return
    }

    // One transaction holds every hide, show and add, so a tab switch is applied in a single
    // commit.
    val transaction: FragmentTransaction = fm.beginTransaction()
    // Tags are compared as Class.toString() strings, matching the default tag used by
    // showFragment.
    uniqueTabs.map { it.toString() }
        .filterNot { it == fragmentTag }.forEach {
            val tabFragment = fm.findFragmentByTag(it) ?: return@forEach
            transaction.hide(tabFragment)
            // Hidden tabs are capped at STARTED, so only the shown tab is RESUMED.
            transaction.setMaxLifecycle(tabFragment, Lifecycle.State.STARTED)
        }
    val targetTab = fm.findFragmentByTag(fragmentTag)
    if (targetTab == null) {
        // When the target tab doesn't exist yet, the class whose toString() equals fragmentTag is
        // looked up. If no class matches, nothing is added, but the other tabs are still hidden.
        val mainTabClass = uniqueTabs.firstOrNull {
            fragmentTag == it.toString()
        }
        mainTabClass?.also { mainTab ->
            transaction.add(layout.id, exMainTabReal?.newInstance()?.also {
                val args = Bundle().apply {
                    putSerializable("realClass", mainTab)
                }
                it.arguments = args
            } ?: mainTab.newInstance(), fragmentTag)
        }
    } else {
        // Selecting a hidden tab brings it back. Selecting the tab already shown resets its nested
        // navigation instead.
        if (targetTab.isHidden) {
            transaction.show(targetTab)
            transaction.setMaxLifecycle(targetTab, Lifecycle.State.RESUMED)
        } else {
            // Clear the back stacks of the tab and of its nested back-pressable fragments
            var current: Fragment? = targetTab
            while (current != null) {
                val childFm = current.childFragmentManager
                // One pop is queued per entry. popBackStack is asynchronous, so the stack empties
                // when the manager runs its pending operations.
                for (i in 0 until childFm.backStackEntryCount) {
                    childFm.popBackStack()
                }
                // The walk descends through fragments stored under this fixed tag and stops at the
                // first level where it is missing.
                current = current.childFragmentManager.findFragmentByTag("MainTabFragmentRealClass|#|BackPressable")
            }
        }
    }
    transaction.commit()
}

fun setImageResourceAttr(imageView: ImageView, imageSrc: Int) {
    // The resolved id is tried first. A result of 0 falls back to treating imageSrc as a direct
    // drawable id.
    val drawableId = BindingAdapters.resolveThemeResourceId(imageView, imageSrc).let {
        if (it == 0) {
            imageSrc
        } else {
            it
        }
    }
    // A failed load is logged rather than rethrown, and the image view keeps whatever it showed
    // before.
    try {
        imageView.setImageResource(drawableId)
    } catch (e: Exception) {
        var resTypeName: String? = null
        // The type name is only for the log message, so a failure to get it is ignored.
        try {
            resTypeName = imageView.resources.getResourceTypeName(imageSrc)
        } catch (ignored: Exception) {
        }
        Logger.e(
            "Fail to attrResSrc - density: %f, srcRes: 0x%x, drawableId: 0x%x, srcResTypeName: %s",
            imageView.resources.displayMetrics.density,
            imageSrc,
            drawableId,
            resTypeName
        )
        Logger.e(e)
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
    val requestBuilder = imageView.imageLoader().load(imageSrc)
    // With ignoreScaleType set, Glide applies no transformation. Otherwise the view's scale type
    // is mapped through scaleType above.
    val options = RequestOptions()
        .let {
            if (ignoreScaleType) {
                it.dontTransform()
            } else {
                it.scaleType(imageView.scaleType)
            }
        }
        .let {
            // The placeholder and the error image each use the same precedence: an explicit
            // drawable first, then a non-zero theme attribute, then the default image.
            when {
                placeHolderDrawable != null -> {
                    it.placeholder(placeHolderDrawable)
                }
                placeHolderAttr != 0 -> {
                    it
                        .placeholder(BindingAdapters.resolveThemeResourceId(imageView, placeHolderAttr))
                }
                else -> {
                    it.placeholder(R.drawable.img_video_default)
                }
            }
        }
        .let {
            when {
                errorDrawable != null -> it.error(errorDrawable)
                errorAttr != 0 -> it.error(BindingAdapters.resolveThemeResourceId(imageView, errorAttr))
                else -> it.error(R.drawable.img_video_default)
            }
        }
    // Glide.into binds the request to the view, and it replaces any load still pending for that
    // view.
    requestBuilder.apply(options).into(imageView)
}

fun setTextColorAttr(textView: TextView, textColor: Int) {
    textView.setTextColor(
        BindingAdapters.resolveThemeAttr(
            textView,
            textColor
        ).let {
            // A result of 0 is taken to mean the attribute didn't resolve, so textColor is then
            // read as a color resource id.
            if (it == 0) {
                ResourcesCompat.getColor(
                    textView.resources, textColor, null
                )
            } else {
                it
            }
        }
    )
}

fun setFormattedText(textView: TextView, textId: Int, textArgId: Int) {
    // Text id 0 leaves the current text unchanged.
    if (textId == 0) return

    // A non-zero textArgId is loaded as a string and passed as the single format argument of
    // textId.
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
 * Deletes a file, or a directory and everything below it, depth first. Success or failure is
 * logged only for the root call (isRoot true), so failures inside the tree are not logged.
 */
fun clearDiskCache(file: File, isRoot: Boolean) {
    when {
        file.isFile -> {
            val success = file.delete()
            if (isRoot) {
                if (success) {
                    Logger.tag("DiskCacheClean").d("deleted file: %s", file)
                } else {
                    Logger.tag("DiskCacheClean").e("fail to delete file: %s", file)
                }
            }
        }
        file.isDirectory -> {
            // listFiles returns null on I/O error, and then the directory is not recursed into.
            // Its own delete below then fails if it isn't empty.
            file.listFiles()?.forEach {
                clearDiskCache(it, false)
            }
            // A directory can only be deleted once its children are gone, which is why the
            // recursion runs first.
            val success = file.delete()
            if (isRoot) {
                if (success) {
                    Logger.tag("DiskCacheClean").d("deleted dir: %s", file)
                } else {
                    Logger.tag("DiskCacheClean").e("fail to delete dir: %s", file)
                }
            }
        }
    }
}

fun <VM : PageViewModel<*>> PageInitializer<VM>.initPageLifecycle() {
    // The object from createViewModel is set up with the activity-scoped provider, a page-level
    // provider and a bundle source. It is then stored as the page's view model, which requires the
    // receiver to be a ViewModelHolder, or the cast throws.
    val lifecycle = this.createViewModel()
    val pageViewModel = this.activityViewModelProvider
    // getViewModelProvider2 takes priority when it returns non-null. Otherwise the current page's
    // provider is used.
    val nestedPageViewModel = this.getViewModelProvider2() ?: this.currentPageViewModelProvider
    val bundleProvider = BundleProviderReference(this) as () -> Bundle?
    lifecycle.setup(this, pageViewModel, nestedPageViewModel, bundleProvider)
    (this as ViewModelHolder<*>).setViewModel(lifecycle)
}

fun <VM : PageViewModel<*>> PageInitializer<VM>.observePageLiveData(
    context: Context?,
    fm: FragmentManager,
    owner: LifecycleOwner
) {
    // Each stream is observed with owner, so the observers are removed when owner is destroyed and
    // calling again adds duplicates.
    getViewModel().getRefreshing().observe(owner, BackPressObserver(this, context))
    getViewModel().getIntentLiveData()
        .observe(owner, IntentLauncherObserver(this, owner))
    getViewModel().getDimensions().observe(owner, SnackbarObserver(this, context))
    getViewModel().fragmentRequests.observe(owner, PageLoadObserver(this))

}

/**
 * Returns true when the back press was consumed by a nested fragment. For a non-fragment receiver
 * it always returns false.
 */
fun BackPressDispatcher.dispatchBackPress(): Boolean {
    val f = this
    if (f is Fragment) {
        var backPressable = false
        val fragment = f
        // An entry on the child back stack is popped first. Only an empty stack passes the press
        // on to the child tagged as BackPressable.
        if (fragment.childFragmentManager.backStackEntryCount == 0) {
            val tempFragment = fragment.childFragmentManager.findFragmentByTag("MainTabFragmentRealClass|#|BackPressable")
            backPressable = tempFragment is BackPressable && tempFragment.onBackPressed()
        } else {
            // The pop is queued asynchronously, but true is reported right away.
            fragment.childFragmentManager.popBackStack()
            backPressable = true
        }
        return backPressable
    }
    return false
}

/**
 * A null receiver yields an empty array, so callers can spread the result without a null check.
 */
fun ILanvoTixTransmit?.toArray(): Array<Pair<String, String>> = this?.toPairArray() ?: emptyArray()

/**
 * This extension casts to Fragment, so using it on a non-fragment page throws ClassCastException.
 */
inline val <VM : PageViewModel<*>> PageView<VM>.childFragmentManager: FragmentManager
    get() = (this as Fragment).childFragmentManager

fun <VM : PageViewModel<*>, T : ViewModel> PageInitializer<VM>.getCurrentViewModel(
    modelClass: Class<T>,
    key: String? = null
): T {
    // Same as getViewModel, but scoped to the current page's provider instead of the activity's.
    val pageViewModel = this.currentPageViewModelProvider
    return if (null == key) pageViewModel.get(modelClass) else pageViewModel.get(
        key,
        modelClass
    )
}

fun navigateBack(view: View) {
    // Does nothing when the view's context doesn't lead to an activity.
    view.context.getActivity()?.onBackPressed()
}

fun <VM : PageViewModel<*>> PageView<VM>.attachPageFragment() {
    // Observers are set up first. initPage runs only when the page is a Fragment, and it passes
    // the fragment as context source, fragment manager owner and lifecycle owner.
    observeData()
    if (this is Fragment) {
        initPage(this.context, this.childFragmentManager, this)
    }
}
