/*
 * Builds dialogs on an MVVM page contract and keeps one shared stack of every created dialog, with
 * the most recent at the head. A dialog enters through showInStack, which checks name and type
 * against the stack and the head dialog's permissions. It then shows the dialog, queues it at the
 * head unshown, or refuses it, and logs the outcome to analytics. onCreateDialog adds each shown
 * dialog at the head, and onDismiss removes it. onDismiss also shows a queued head that is not
 * visible. All visibility goes through showDialog, since the public show always throws.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsSdk
import app.base.PageView
import app.binder.ScreenLifecycle
import app.binding4.getAppViewModel
import app.databinding.base.ImageViewTag.bindToFragment
import app.dialog.DialogLog
import app.dialog.HelpSection
import app.dialog.SaveMode
import app.injection.ViewModelProviderHost
import app.lifecycle.ActivityTracker
import app.lifecycle2.getAppCompatActivity
import androidx.lifecycle.AndroidViewModel
import app.ui.attachPageFragment
import app.ui.getCurrentViewModel
import app.ui.getPageFragmentManager
import app.ui.getViewModel
import app.ui.initPageLifecycle
import app.ui.inflatePageView
import app.ui.observePageLiveData
import app.viewmodel.provider.FragmentMvvmViewModelProperty
import app.viewmodel.provider.FragmentViewModelProperty
import app.viewmodel.provider.MvvmActivity
import com.ixvonex.base_impl.mvvm.PageViewModel
import com.ixvonex.extractor.host.nongp.R
import logging.Logger
import java.util.LinkedList

/**
 * 通用弹窗基类，根据Mvvm架构设计，可以根据需要暴露一个接口提供VM以便共用UI
 */
abstract class BaseDialogFragment : DialogFragment(), PageView<PageViewModel<*>> {

    companion object DialogStackManager {
        val dialogStack: LinkedList<BaseDialogFragment> = LinkedList()

        fun showDialog(dialog: BaseDialogFragment) {
            // Uses the manager stored by showInStack, else the support fragment manager of the top
            // tracked activity; if neither exists the dialog is silently not shown.
            val fragmentManager = (dialog.fragmentManager ?: ActivityTracker.getTopActivity()
                ?.run { this.getAppCompatActivity()?.supportFragmentManager })
            fragmentManager?.let {
                // After state is saved the dialog is only logged and never shown, so it stays out
                // of the stack unless it was pushed there earlier.
                if (it.isStateSaved) {
                    Logger.w("Can not perform this action after onSaveInstanceState,dialogName is ${dialog.getDialogName()},dialogType is ${dialog.getDialogType()}")
                } else {
                    //使用Fragment.toString支持唯一性
                    dialog.superShow(it, dialog.toString())
                }
            }
        }

        fun dismissWhere(filter: (BaseDialogFragment) -> Boolean) {
            // filter copies the matches first, so removing from dialogStack inside forEach does
            // not disturb the iteration.
            dialogStack.filter(filter).forEach {
                // A visible dialog leaves the stack through dismiss and then onDismiss; a queued,
                // unshown one has no dismiss callback, so it is removed here directly.
                if (it.isVisible) {
                    //防止重复移除
                    it.dismiss()
                } else {
                    dialogStack.remove(it)
                }
            }
        }

        /**
         * 关闭相同类型的弹窗
         */
        fun dismissByType(dialogType: HelpSection) {
            dismissWhere { it.getDialogType() == dialogType }
        }

        /**
         * 关闭相同类型和名字的弹窗
         */
        fun dismissByTypeAndName(dialogType: HelpSection, name: String) {
            dismissWhere { it.getDialogType() == dialogType && name == it.getDialogName() }
        }

        /**
         * 是否存在相同且正在显示的弹窗
         */
        fun hasDialog(name: String, dialogType: HelpSection): Boolean = dialogStack.any {
            it.isVisible && it.getDialogName() == name && it.getDialogType() == dialogType
        }
    }

    override val activityViewModelProvider: ViewModelProvider by FragmentMvvmViewModelProperty(this)
    override val currentPageViewModelProvider: ViewModelProvider by FragmentViewModelProperty(this)
    /**
     * Set by showInStack and read by showDialog as the preferred manager; null means fall back to
     * the top activity.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Throws if getViewModel runs before setViewModel assigns this.
     */
    private lateinit var vm: PageViewModel<*>

    override fun getViewModel(): PageViewModel<*> = vm

    override fun setViewModel(viewModel: ScreenLifecycle) {
        // Any model that is not a PageViewModel fails here with a ClassCastException.
        vm = viewModel as PageViewModel<*>
    }

    abstract fun getDialogType(): HelpSection
    /**
     * The JvmName avoids a getter clash with getPermissionSet(). The lazy read lets a subclass
     * override of defaultPermissionSet, set after this constructor runs, take effect. The
     * arguments value wins over the default.
     */
    @get:JvmName("lazyPermissionSet") private val permissionSet: Set<SaveMode> by lazy {
        (arguments?.getSerializable("permissionSet") as? Set<SaveMode>) ?: defaultPermissionSet
    }
    /**
     * With only Cover in the default, a Cover request against a non-empty stack fails unless the
     * arguments add Append.
     */
    open val defaultPermissionSet: Set<SaveMode> = setOf(SaveMode.Cover)

    /**
     * Same pattern as permissionSet, clashing otherwise with getDialogName().
     */
    @get:JvmName("lazyDialogName") private val dialogName: String by lazy {
        arguments?.getString("dialogName") ?: defaultDialogName
    }
    /**
     * The class name is the default, so two instances of one class share a name and conflict in
     * showInStack unless arguments set dialogName.
     */
    open val defaultDialogName: String = javaClass.toString()

    override fun getLifecycleOwner(): MvvmActivity = this

    override fun getPageArguments(): Bundle? = arguments

    override fun getAppViewModelProvider(): ViewModelProvider =
        ViewModelProviderHost.locate().viewModelProvider

    override fun <T : ViewModel> getCurrentPageViewModel(viewModelClazz: Class<T>, tag: String?): T =
        getCurrentViewModel(viewModelClazz, tag)

    override fun executeBindings() {
        // A page model without dialog events (a list page shown as a dialog) leaves the dialog to
        // back and outside touches.
        (vm as? DialogCallbacks)?.run {
            this.dismissEvent()
                .observe(this@BaseDialogFragment, Observer {
                    // Resetting to false after acting means a later true is needed to act again,
                    // and the consumed value is not replayed as a dismiss.
                    if (it == true) {
                        dismiss()
                        dismissEvent().value = false
                    }
                })
            this.cancelEvent()
                .observe(this@BaseDialogFragment, Observer {
                    if (it == true) {
                        dialog?.cancel()
                        cancelEvent().value = false
                    }
                })
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflatePageView(inflater, container)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.d("onCreateView - frag: ${this.javaClass.simpleName}")
        return createView(inflater, container)?.apply {
            // onView runs only when a view was inflated.
            onView(this)
        }

    }

    override fun onView(view: View) {
        bindToFragment(view, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
//        观察livedata数据
        executeBindings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the page is attached before fragment creation continues.
        attachPageFragment()
        super.onCreate(savedInstanceState)
    }

    override fun getTheme(): Int {
        return R.style.IxvonexDialog
    }

    override fun observeData() {
        initPageLifecycle()

    }

    override fun initPage(context: Context?, fm: FragmentManager, owner: LifecycleOwner) {
        observePageLiveData(context, fm, owner)
    }

    override fun getSupportFragmentManager(): FragmentManager = getPageFragmentManager()

    override fun <T : ViewModel> getActivityViewModel(viewModelClazz: Class<T>, tag: String?): T =
        getViewModel(viewModelClazz, tag)

    override fun <T : AndroidViewModel> createCreationExtras(viewModelClazz: Class<T>, tag: String?): T =
        getAppViewModel(viewModelClazz, tag)

    override fun getViewModelProvider2(): ViewModelProvider? = null

    override fun getActivityViewModelProvider2(): ViewModelProvider = activityViewModelProvider

    override fun getViewModelProvider(): ViewModelProvider = currentPageViewModelProvider

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass hook that runs after the base view teardown.
        onDestroyed()
    }

    open fun onDestroyed() = Unit

    override fun show(manager: FragmentManager, tag: String?) {
        // Blocks direct display so that every dialog passes through showDialog and its state
        // check.
        throw RuntimeException("not allow")
    }

    // 本类的show禁止直接调用，入栈后通过父类的show显示
    private fun superShow(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Insertion at index 0 makes the newest shown dialog the head that peek, poll and the
        // permission checks read.
        dialogStack.add(0, this)
        return createDialog(savedInstanceState)
    }

    /**
     * 创建Dialog对象，子类可重写
     */
    open fun createDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Removes this first, so peek then sees the dialog beneath or a dialog queued by Append.
        dialogStack.remove(this)
        dialogStack.peek()?.let { lastDialog ->
            if (!lastDialog.isVisible) {
                // poll takes the queued dialog off the stack before showing it, because its
                // onCreateDialog adds it back at the head; without this it would appear twice.
                dialogStack.poll()?.let {
                    showDialog(it)
                }

            }
        }
    }

    /**
     * 展示弹窗对象
     * @param showType 弹窗类型
     */
    fun showInStack(showType: List<SaveMode> = listOf(SaveMode.Cover), manager: FragmentManager? = null) {
        // A null manager clears any earlier stored one, so showDialog falls back to the top
        // activity.
        fragmentManager = manager
        val (type, info) = when {
            dialogStack.isNotEmpty() -> {
                when {
                    //已存在相同名字和类型的弹窗
                    dialogStack.any { (it.getDialogName() == getDialogName()) && (it.getDialogType() == getDialogType()) } ->
                        "fail" to "conflict"
                    //只要不是存在相同的弹窗，就可以尝试添加进栈
                    else -> run {
                        val errors = ArrayList<String>()
                        // Modes are tried in list order, and the first success ends the loop. For
                        // example, with [Append, Cover], a head without Append and this dialog's
                        // default {Cover}, the result is "fail" with "No append allowed,You must
                        // allow appends if you want to overwrite".
                        for (mode in showType) {
                            when (mode) {
                                SaveMode.Append -> {
                                    // push also inserts at index 0 without showing, and Append is
                                    // allowed by the permissions of the head, the top dialog.
                                    if (dialogStack.peek()?.getPermissionSet()?.contains(SaveMode.Append) == true) {
                                        // Queues without showing; the dialog appears only when the
                                        // dialogs above it are dismissed, through onDismiss.
                                        dialogStack.push(this)
                                        return@run "succ" to "append"
                                    }
                                    errors.add("No append allowed")
                                }
                                SaveMode.Cover -> {
                                    // Cover checks this dialog's own permissions for Append first,
                                    // and only then checks the head's permission for Cover.
                                    if (!getPermissionSet().contains(SaveMode.Append)) {
                                        errors.add("You must allow appends if you want to overwrite")
                                    } else if (dialogStack.peek()?.getPermissionSet()?.contains(SaveMode.Cover) == true) {
                                        // Shown on top of the current head, which stays visible
                                        // beneath it.
                                        showDialog(this)
                                        return@run "succ" to "cover"
                                    } else {
                                        errors.add("No coverage allowed")
                                    }
                                }
                            }
                        }
                        "fail" to errors.joinToString(",")
                    }
                }
            }
            else -> {
                // An empty stack shows the dialog at once with no permission checks.
                showDialog(this)
                "succ" to "normal"
            }
        }

        // Logs every attempt, successful or not, with a snapshot of the whole stack taken after
        // any push.
        AnalyticsSdk.log(
            "dialog_collide",
            "type" to type,
            "info" to info,
            "name" to "${getDialogName()},${getDialogType()}",
            "dType" to showType.toString(),
            "list" to dialogStack.map { DialogLog(it.getDialogName(), it.getDialogType(), it.isVisible, it.getPermissionSet()) }.joinToString(",")
        )
    }

    /**
     * Used by other dialogs in showInStack, where the head's set decides whether a new dialog may
     * be queued or shown.
     */
    fun getPermissionSet(): Set<SaveMode> = permissionSet

    fun getDialogName(): String = dialogName
}
