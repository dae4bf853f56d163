/*
 * Binds the app update dialog's views to an AppUpdateViewModel and turns clicks on them into
 * install, download or completion calls. Seven LiveData fields of the view model are observed
 * under local field ids 0 to 6. A change in any of them sets one bit in dirtyFlags, setting the
 * view model sets bit 7, and invalidateAll sets bit 8. executeBindings takes and clears those bits
 * under the lock, reads only the LiveData whose bits are set, re-registers their observers and
 * writes text, visibility and progress to the views. The button and icon listeners call back into
 * onItemClick with source ids 2 and 1.
 */
package app.databinding4

import androidx.databinding.adapters.TextViewBindingAdapter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import strings.StringHelpers
import app.update.UpdateFiles
import updateinfo.AppUpdateInfo
import ui.listener.ClickListeners as ClickListenerFactory
import com.welsabex.ixvonex.update.ui.AppUpdateViewModel
import androidx.databinding.DataBindingComponent
import java.io.File
import app.startup2.MainApplication as App

/**
 * Receives the eight views that mapBindings found and hands seven of them to the base class by
 * fixed index; index 0, the root layout, is kept here instead. The 7 passed to the base class is
 * the number of local fields this binding can observe, matching ids 0 to 6 in onFieldChange.
 */
open class AppUpdateDialogBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : AppUpdateBinding(
    bindingComponent,
    view,
    7,
    bindings[7] as Button,
    bindings[1] as ImageView,
    bindings[5] as ProgressBar,
    bindings[4] as TextView,
    bindings[6] as TextView,
    bindings[3] as TextView,
    bindings[2] as TextView
), ClickListenerFactory.Listener {
    /**
     * Pending-change bits, read and written only while holding the lock on this binding. Starting
     * at -1 sets every bit, so hasPendingBindings reports true until the first executeBindings
     * clears them.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val rootLayout: ConstraintLayout
    /**
     * Calls back into onItemClick with source id 2, which either installs an apk already on disk
     * or starts a download.
     */
    @JvmField
    val installClickListener: View.OnClickListener
    /**
     * Calls back into onItemClick with source id 1, which only calls completeInstall on the view
     * model.
     */
    @JvmField
    val cancelClickListener: View.OnClickListener

    /**
     * Public entry point: mapBindings walks the inflated view tree and fills an eight-slot array
     * that the private constructor reads by index; no view-id map is passed here.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 8, null, null)
    )

    /**
     * Clearing each view's tag removes the markers mapBindings used to find it. Tagging the root
     * with this binding lets the binding be looked up from the view later. invalidateAll runs last
     * and schedules the first full bind, which also attaches the click listeners.
     */
    init {
        this.updateButton.tag = null
        this.iconView.tag = null
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.progressBar.tag = null
        this.titleView.tag = null
        this.subtitleView.tag = null
        this.messageView.tag = null
        this.actionView.tag = null
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this)
        this.installClickListener = ClickListenerFactory(this, 2)
        this.cancelClickListener = ClickListenerFactory(this, 1)
        invalidateAll()
    }

    /**
     * True whenever any dirty bit is set, including the initial -1.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Sets bit 8 (value 256) alone, which executeBindings treats as a full rebind. Every read mask
     * from 385 to 448 includes it, and it is the only bit that attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 256
        }
        requestRebind()
    }

    /**
     * Dispatches clicks by source id. Id 1 calls completeInstall. Id 2 works out where the update
     * apk would be and then installs or downloads it. Any other id does nothing, and both branches
     * do nothing while no view model is set.
     */
    final override fun onItemClick(sourceId: Int, view: View) {
        var apkExists = 0
        val model: AppUpdateViewModel?
        if (sourceId != 1) {
            if (sourceId == 2) {
                model = this.viewModel
                if (model != null) {
                    // A new AppUpdateInfo is stored on the view model before the file check, so
                    // the apk name and the later install or download call both come from it.
                    val updateInfo = AppUpdateInfo()
                    model.updateInfo = updateInfo
                    // getExternalFilesDir returns null when external app storage is unavailable,
                    // and the internal files directory is used instead.
                    var externalFilesDir: File? = App.instance.getExternalFilesDir(null)
                    if (externalFilesDir == null) {
                        externalFilesDir = App.instance.filesDir
                    }
                    // Builds a path such as <filesDir>/apk/ixvonex_<versionName>.apk. Spaces in the
                    // name become underscores, so version "1.2 beta" looks for
                    // ixvonex_1.2_beta.apk.
                    val apkDir = externalFilesDir!!.absolutePath + File.separator + "apk" + File.separator
                    val apkName = StringHelpers.concatThreeStrings("ixvonex_", updateInfo.versionName(), ".apk")
                    if (File(apkDir, " ".toRegex().replace(apkName, "_")).exists()) {
                        updateInfo.versionCode()
                        // Works as a flag: 1 once the apk file is found, which selects the install
                        // branch below.
                        apkExists = 1
                    }
                    // Install an apk that is already on disk, otherwise start the download.
                    val currentInfo = model.updateInfo
                    if (currentInfo != null) {
                        if (apkExists != 0) {
                            UpdateFiles.promptInstall(App.instance, currentInfo)
                            model.completeInstall()
                            return
                        } else if (!TextUtils.isEmpty(currentInfo.function.getString("url", ""))) {
                            val pendingInfo = model.updateInfo ?: throw NullPointerException()
                            model.downloadUpdate(pendingInfo)
                            return
                        }
                    }
                }
                return
            }
            return
        } else {
            model = this.viewModel
            model?.completeInstall()
            return
        }
    }

    /**
     * Stores the view model and marks bit 7 (128), so every LiveData is read and registered again
     * on the next bind. Observers of variable id 33 are notified before the rebind is scheduled.
     */
    open fun setViewModel(viewModel: AppUpdateViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 128
        }
        notifyPropertyChanged(33)
        super.requestRebind()
    }

    /**
     * Returns true only for variable id 33, the view model; any other id returns false so the
     * caller knows it was not handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var z = true
        if (33 == variableId) {
            setViewModel(variable as AppUpdateViewModel?)
        } else {
            z = false
        }
        return z
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
     * titleText, 1 statusText, 2 buttonText, 3 isButtonVisible, 4 versionText, 5 progressValue, 6
     * contentText. The handlers are matched by that slot, and each one sets its bit and returns
     * true. Unknown ids return false.
     */
    public override fun onFieldChange(localFieldId: Int, viewModel: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                val viewModelLabel = viewModel as MutableLiveData<*>?
                return onChangeViewModelLabel(fieldId)
            }
            1 -> {
                val viewModelMessage = viewModel as MutableLiveData<*>?
                return onChangeViewModelMessage(fieldId)
            }
            2 -> {
                val viewModelButton = viewModel as MutableLiveData<*>?
                return onChangeViewModelButton(fieldId)
            }
            3 -> {
                val viewModelLoading = viewModel as MutableLiveData<*>?
                return onChangeViewModelLoading(fieldId)
            }
            4 -> {
                val viewModelSubtitle = viewModel as MutableLiveData<*>?
                return onChangeViewModelSubtitle(fieldId)
            }
            5 -> {
                val viewModelProgress = viewModel as MutableLiveData<*>?
                return onChangeViewModelProgress(fieldId)
            }
            6 -> {
                val viewModelStatus = viewModel as MutableLiveData<*>?
                return onChangeViewModelStatus(fieldId)
            }
            else -> return false
        }
    }

    /**
     * Only field id 0, a change of the whole value, marks bit 2 (4) for buttonText; other ids
     * return false without marking anything.
     */
    fun onChangeViewModelButton(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
            return true
        }
    }

    /**
     * Field id 0 marks bit 3 (8), the isButtonVisible data that drives the button, progress bar
     * and subtitle visibility.
     */
    fun onChangeViewModelLoading(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 8
            return true
        }
    }

    /**
     * Field id 0 marks bit 6 (64), the contentText shown in titleView.
     */
    fun onChangeViewModelStatus(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 64
            return true
        }
    }

    /**
     * Field id 0 marks bit 1 (2), the statusText shown in subtitleView.
     */
    fun onChangeViewModelMessage(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
            return true
        }
    }

    /**
     * Field id 0 marks bit 5 (32), the progressValue applied to the progress bar.
     */
    fun onChangeViewModelProgress(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 32
            return true
        }
    }

    /**
     * Field id 0 marks bit 0 (1), the titleText shown in messageView.
     */
    fun onChangeViewModelLabel(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
            return true
        }
    }

    /**
     * Field id 0 marks bit 4 (16), the versionText shown in actionView.
     */
    fun onChangeViewModelSubtitle(fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 16
            return true
        }
    }

    /**
     * Snapshots and clears the dirty bits under the lock, so a change that arrives during the bind
     * sets fresh bits for another pass instead of being lost. Each mask is one LiveData bit plus
     * 128 and 256. For example, 385 = 1 + 128 + 256 reads titleText when that data changed, when
     * the view model was replaced or when everything was invalidated.
     */
    public override fun executeBindings() {
        var dirty: Long
        var progressVisibility: Int
        var buttonVisibility: Int
        var progress: Int
        var viewModelTitleText: String?
        var viewModelContentText: String?
        var viewModelButtonText: String?
        var viewModelStatusText: String?
        var viewModelVersionText: String?
        synchronized(this) {
            dirty = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.viewModel
        // Bits 0-6 follow the view model's live data, bit 7 the view model itself, bit 8 a full rebind.
        if (dirty and 511 != 0L) {
            if (dirty and 385 != 0L) {
                val titleData = viewModel?.titleText
                // Re-registering moves the observer to the current view model's LiveData, or drops
                // it when there is no view model. The slot number must match the id that
                // onFieldChange switches on.
                updateLiveDataRegistration(0, titleData)
                if (titleData != null) {
                    viewModelTitleText = titleData.value as String?
                } else {
                    viewModelTitleText = null
                }
            } else {
                viewModelTitleText = null
            }
            if (dirty and 386 != 0L) {
                val statusData = viewModel?.statusText
                updateLiveDataRegistration(1, statusData)
                if (statusData != null) {
                    viewModelStatusText = statusData.value as String?
                } else {
                    viewModelStatusText = null
                }
            } else {
                viewModelStatusText = null
            }
            if (dirty and 388 != 0L) {
                val buttonData = viewModel?.buttonText
                updateLiveDataRegistration(2, buttonData)
                if (buttonData != null) {
                    viewModelButtonText = buttonData.value as String?
                } else {
                    viewModelButtonText = null
                }
            } else {
                viewModelButtonText = null
            }
            val visibilityDirty = dirty and 392
            if (visibilityDirty != 0L) {
                val visibleData = viewModel?.isButtonVisible
                updateLiveDataRegistration(3, visibleData)
                // safeUnbox turns a missing or null value into false, so with no value the button
                // is hidden and the progress bar is shown.
                val isButtonVisible = safeUnbox(visibleData?.value as Boolean?)
                if (visibilityDirty != 0L) {
                    dirty = if (isButtonVisible) {
                        dirty or 1024 or 4096
                    } else {
                        dirty or 512 or 2048
                    }
                }
                // Button and progress bar swap. True gives the button VISIBLE (0) and the progress
                // bar GONE (8). False gives the button INVISIBLE (4) and the progress bar VISIBLE
                // (0).
                progressVisibility = if (isButtonVisible) 8 else 0
                buttonVisibility = if (isButtonVisible) 0 else 4
            } else {
                // These defaults never reach the views, because the visibility write below is
                // guarded by the same 392 mask.
                buttonVisibility = 0
                progressVisibility = 0
            }
            if (dirty and 400 != 0L) {
                val versionData = viewModel?.versionText
                updateLiveDataRegistration(4, versionData)
                if (versionData != null) {
                    viewModelVersionText = versionData.value as String?
                } else {
                    viewModelVersionText = null
                }
            } else {
                viewModelVersionText = null
            }
            if (dirty and 416 != 0L) {
                val progressData = viewModel?.progressValue
                updateLiveDataRegistration(5, progressData)
                // A null or absent progress value becomes 0.
                progress = safeUnbox(progressData?.value as Int?)
            } else {
                progress = 0
            }
            if (dirty and 448 != 0L) {
                val contentData = viewModel?.contentText
                updateLiveDataRegistration(6, contentData)
                if (contentData != null) {
                    viewModelContentText = contentData.value as String?
                } else {
                    viewModelContentText = null
                }
            } else {
                viewModelContentText = null
            }
        } else {
            // Reached only when none of the nine bits is set; every write below uses a mask inside
            // 511, so none of these defaults is applied.
            progress = 0
            viewModelContentText = null
            viewModelStatusText = null
            buttonVisibility = 0
            viewModelButtonText = null
            viewModelTitleText = null
            viewModelVersionText = null
            progressVisibility = 0
        }
        if (dirty and 388 != 0L) {
            // Each write runs only under the mask that produced its value, so views whose data did
            // not change are left untouched.
            TextViewBindingAdapter.setText(this.updateButton, viewModelButtonText)
        }
        // Listeners are attached only on a full rebind (bit 8). Setting a new view model does not
        // attach them again.
        if (dirty and 256 != 0L) {
            this.updateButton.setOnClickListener(this.installClickListener)
            this.iconView.setOnClickListener(this.cancelClickListener)
        }
        if (dirty and 392 != 0L) {
            this.updateButton.visibility = buttonVisibility
            this.progressBar.visibility = progressVisibility
            // subtitleView follows the progress bar's visibility, not the button's.
            this.subtitleView.visibility = progressVisibility
        }
        if (dirty and 416 != 0L) {
            this.progressBar.progress = progress
        }
        if (dirty and 448 != 0L) {
            // titleView shows contentText, and messageView further down shows titleText; the
            // pairing follows the LiveData slots, not the view names.
            TextViewBindingAdapter.setText(this.titleView, viewModelContentText)
        }
        if (dirty and 386 != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelStatusText)
        }
        if (dirty and 385 != 0L) {
            TextViewBindingAdapter.setText(this.messageView, viewModelTitleText)
        }
        if (dirty and 400 != 0L) {
            TextViewBindingAdapter.setText(this.actionView, viewModelVersionText)
        }
    }
}
