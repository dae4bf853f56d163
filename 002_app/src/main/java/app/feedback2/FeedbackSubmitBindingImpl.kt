/*
 * Binds the feedback submit form to a FeedbackSubmitViewModel in both directions. detailText and
 * titleText fill two EditTexts, and edits flow back through InverseBindingListener watchers. Three
 * included pic items each receive one entry of fields plus the view model, a loading view's
 * visibility follows showError, and two labels dispatch the agree and submit clicks. Registered
 * LiveData changes and setViewModel OR bits into dirtyFlags. executeBindings copies and clears
 * those bits, reads only the values whose masks match, and updates the matching views. The three
 * includes receive pending checks, invalidation, the lifecycle owner and execution from the
 * parent.
 */
package app.feedback2

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.ixvonex.extractor.base.R
import com.ixvonex.module.feedback_impl.page.dialog.FeedbackSubmitViewModel
import feedback3.submitFeedback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.listener.PositionClickListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import feedback.model.FeedbackPicEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackSubmitBindingImpl private constructor(
  f: DataBindingComponent?, view: View, os: Array<Any?>
) :
    FeedbackSubmitBinding(f, view, 9, os[10] as ConstraintLayout?, os[3] as EditText?,
        os[1] as EditText?, os[7] as FeedbackSubmitItemBinding?,
        os[8] as FeedbackSubmitItemBinding?, os[9] as FeedbackSubmitItemBinding?,
        os[2] as LinearLayout?, os[6] as ProgressBar?, os[12] as TextView?, os[4] as TextView?,
        os[5] as TextView?, os[11] as TextView?),
    PositionClickListener.ItemClickCallback {

  /**
   * Bits by registration slot: 0x2 fields[1], 0x4 detailText, 0x8 fields[0], 0x40 fields[2], 0x80
   * titleText, 0x100 showError. 0x200 means the view model was set and 0x400 means a full refresh.
   * 0x800 and 0x1000 are only ever set on the local copy inside executeBindings.
   */
  private var dirtyFlags: Long = -1L
  private val rootFrame: FrameLayout?
  private val submitClickListener: View.OnClickListener
  private val agreeClickListener: View.OnClickListener

  /**
   * These inverse listeners are attached to the two EditTexts. Each one copies the edited text
   * back into the view model.
   */
  private val contentTextWatcher: InverseBindingListener
  private val titleTextWatcher: InverseBindingListener

  constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 13, bindings, viewIdMap))

  init {

    this.emailText.tag = null
    this.commentText.tag = null
    this.loadingLayout.tag = null
    rootFrame = os[0] as FrameLayout
    rootFrame?.tag = null
    this.loadingView.tag = null
    this.previewLabel.tag = null
    this.summaryLabel.tag = null
    view.setTag(R.id.dataBinding, this)
    contentTextWatcher = ContentTextWatcher()
    titleTextWatcher = TitleTextWatcher()
    // Id 2 is submit and id 1 is agree. Line 657 attaches agree to previewLabel, and line 658
    // attaches submit to summaryLabel.
    submitClickListener = PositionClickListener(this, 2)
    agreeClickListener = PositionClickListener(this, 1)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    // The form counts as pending while any pic item has unbound changes.
    if (this.itemOne.hasPendingBindings() || this.itemTwo.hasPendingBindings() || this.itemThree.hasPendingBindings()) {
      return true
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // 0x400 lies in every mask that executeBindings tests. Replacing all bits with it forces a
      // complete pass, including the watcher and listener setup that only a full refresh performs.
      this.dirtyFlags = 0x400L
    }
    this.itemOne.invalidateAll()
    this.itemTwo.invalidateAll()
    this.itemThree.invalidateAll()
    requestRebind()
  }

  override fun onItemClick(position: Int, view: View) {
    when (position) {
      1 -> {
        // This only sets agreeClicked to true.
        mViewModel?.agreeClicked?.value = true
      }
      2 -> {
        mViewModel?.run {
          // A null showError counts as not true, so submitting is blocked only when the value is
          // exactly true. The empty-title check reads the LiveData at click time, not the bound
          // enabled state.
          if (showError.value != true) {
            if (TextUtils.isEmpty(titleText.value)) {
              showMessageRes(free.pure.youtube.advanced.tuber.R.string.a06)
            } else {
              // submitFeedback runs on the main dispatcher inside viewModelScope.
              viewModelScope.launch(Dispatchers.Main) { submitFeedback() }
            }
          }
        }
      }
    }
  }

  fun setViewModel(viewModel: FeedbackSubmitViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x200L
    }
    // 33 is the only variable id that setVariable accepts.
    notifyPropertyChanged(33)
    super.requestRebind()
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    itemOne.setLifecycleOwner(lifecycleOwner)
    itemTwo.setLifecycleOwner(lifecycleOwner)
    itemThree.setLifecycleOwner(lifecycleOwner)

  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when (variableId) {
      33 -> {
        setViewModel(variable as FeedbackSubmitViewModel?)
      }
      else -> variableSet = false
    }
    return variableSet
  }

  override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    // localFieldId is the slot given to updateLiveDataRegistration: 1 fields[1], 2 detailText, 3
    // fields[0], 6 fields[2], 7 titleText, 8 showError. Each handler marks its one bit for fieldId
    // 0 and returns false otherwise.
    when (localFieldId) {
      0 -> {
        return onChangeTitleFlag(fieldId)
      }
      1 -> {
        return onChangeAgreeFlag(fieldId)
      }
      2 -> {
        return onChangeSubmitFlag(fieldId)
      }
      3 -> {
        return onChangeContentFlag(fieldId)
      }
      4 -> {
        return onChangePicFlag(fieldId)
      }
      5 -> {
        return onChangePicDeleteFlag(fieldId)
      }
      6 -> {
        return onChangeEmailFlag(fieldId)
      }
      7 -> {
        return onChangeCountFlag(fieldId)
      }
      8 -> {
        return onChangeErrorFlag(fieldId)
      }
    }
    return false
  }

  private fun onChangePicFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x10L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeTitleFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x1L
        }
        return true
      }
    }
    return false
  }

  private fun onChangePicDeleteFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x20L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeSubmitFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x4L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeContentFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x8L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeAgreeFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x2L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeEmailFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x40L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeCountFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x80L
        }
        return true
      }
    }
    return false
  }

  private fun onChangeErrorFlag(fieldId: Int): Boolean {
    when (fieldId) {
      0 -> {
        synchronized(this) {
          dirtyFlags = dirtyFlags or 0x100L
        }
        return true
      }
    }
    return false
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    // The flags are copied and cleared under the lock, so changes that arrive during the pass are
    // kept for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    var viewModelTitleTextA: String? = null
    val viewModel = this.mViewModel
    var viewModelPicF: FeedbackPicEntity? = null
    var viewModelPicDeleteF: FeedbackPicEntity? = null
    var viewModelEmailF: FeedbackPicEntity? = null
    var viewModelPicTextA: String? = null
    var viewModelShowErrorA: Boolean = false
    var androidxDatabindingViewDataBindingSafeUnboxShowErrorA = 0
    var viewModelTitleTextIsEmptyA = false

    // 0x7ce is the union of every bit that feeds a read below: 0x2, 0x4, 0x8, 0x40, 0x80, 0x100,
    // 0x200 and 0x400. A pass set off only by other bits skips every read.
    if ((dirtyFlags and 0x7ceL) != 0L) {
      if ((dirtyFlags and 0x604L) != 0L) {

        run {
          val liveData = viewModel?.detailText
          // Each LiveData is re-registered in its slot whenever it is read, so the observed
          // instance follows the current view model. A null view model passes null.
          updateLiveDataRegistration(2, liveData)

          viewModelPicTextA = liveData?.value
        }
      }
      if ((dirtyFlags and 0x680L) != 0L) {

        run {
          val liveData = viewModel?.titleText
          updateLiveDataRegistration(7, liveData)

          viewModelTitleTextA = liveData?.value
        }
        // Computed together with the title, so summaryLabel enablement follows the same mask, 0x680.
        viewModelTitleTextIsEmptyA = TextUtils.isEmpty(viewModelTitleTextA)
      }
      if ((dirtyFlags and 0x64aL) != 0L) {

        // fields is read at indexes 0, 1 and 2. Each entry goes to one pic item: fields[0] to
        // itemOne, fields[1] to itemTwo, fields[2] to itemThree.
        val tempFields = viewModel?.fields
        if ((dirtyFlags and 0x602L) != 0L) {
          run {

            val liveData = tempFields?.get(1)
            updateLiveDataRegistration(1, liveData)

            viewModelPicF = liveData?.value
          }
        }
        if ((dirtyFlags and 0x608L) != 0L) {
          run {

            val liveData = tempFields?.get(0)
            updateLiveDataRegistration(3, liveData)

            viewModelPicDeleteF = liveData?.value
          }
        }
        if ((dirtyFlags and 0x640L) != 0L) {
          run {

            val liveData = tempFields?.get(2)
            updateLiveDataRegistration(6, liveData)

            viewModelEmailF = liveData?.value
          }
        }
      }
      if ((dirtyFlags and 0x700L) != 0L) {

        run {
          val liveData = viewModel?.showError
          updateLiveDataRegistration(8, liveData)

          // safeUnbox turns a null value into false.
          viewModelShowErrorA = ViewDataBinding.safeUnbox(liveData?.value)
        }
        if ((dirtyFlags and 0x700L) != 0L) {
          if (viewModelShowErrorA) {
            dirtyFlags = dirtyFlags or 0x1000L
          } else {
            dirtyFlags = dirtyFlags or 0x800L
          }
        }

        // Example: showError turning true sets 0x100. Only the 0x7ce and 0x700 masks match, so
        // showError is reread and the visibility becomes 0 (VISIBLE). The texts, the enabled state
        // and the pic items are left untouched.
        androidxDatabindingViewDataBindingSafeUnboxShowErrorA = if (viewModelShowErrorA)
          0
        else
          8
      }
    }
    if ((dirtyFlags and 0x604L) != 0L) {

      // Writes detailText into emailText. The content watcher sends edits of the same field back
      // to detailText, so typing round-trips through the view model.
      TextViewBindingAdapter.setText(this.emailText, viewModelPicTextA)
    }
    if ((dirtyFlags and 0x400L) != 0L) {
      // Runs once per full refresh. The watchers are hooked up, setPosition gives each pic item
      // its index 0, 1 or 2, and the two labels receive the click listeners built in init.
      TextViewBindingAdapter.setTextWatcher(this.emailText, null, null, null,
          contentTextWatcher)
      TextViewBindingAdapter.setTextWatcher(this.commentText, null, null, null,
          this.titleTextWatcher)
      this.itemOne.setPosition(0)
      this.itemTwo.setPosition(1)
      this.itemThree.setPosition(2)
      this.previewLabel.setOnClickListener(this.agreeClickListener)
      this.summaryLabel.setOnClickListener(this.submitClickListener)
    }
    if ((dirtyFlags and 0x680L) != 0L) {

      TextViewBindingAdapter.setText(this.commentText, viewModelTitleTextA)
      // Null counts as empty, so the label is enabled only while titleText holds at least one
      // character.
      this.summaryLabel.isEnabled = !viewModelTitleTextIsEmptyA
    }
    if ((dirtyFlags and 0x608L) != 0L) {

      this.itemOne.setItem(viewModelPicDeleteF)
    }
    // The view model is handed to the pic items again only when it is newly set or on a full
    // refresh. Each item's own entry follows its own mask instead: 0x608, 0x602 or 0x640.
    if ((dirtyFlags and 0x600L) != 0L) {

      this.itemOne.setViewModel(viewModel)
      this.itemTwo.setViewModel(viewModel)
      this.itemThree.setViewModel(viewModel)
    }
    if ((dirtyFlags and 0x602L) != 0L) {

      this.itemTwo.setItem(viewModelPicF)
    }
    if ((dirtyFlags and 0x640L) != 0L) {

      this.itemThree.setItem(viewModelEmailF)
    }
    if ((dirtyFlags and 0x700L) != 0L) {

      this.loadingView.visibility = androidxDatabindingViewDataBindingSafeUnboxShowErrorA
    }
    // Each include's pending bindings are flushed after the parent has pushed its item and view
    // model, in the fixed order one, two, three.
    executeBindingsOn(this.itemOne)
    executeBindingsOn(this.itemTwo)
    executeBindingsOn(this.itemThree)
  }

  companion object {
    /**
     * There are thirteen slots. The view in slot 2 holds three includes of the same pic item
     * layout, mapped to slots 7, 8 and 9. The three ids in viewIdMap fill slots 10, 11 and 12.
     */
    private val bindings: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(13)
    private val viewIdMap: SparseIntArray = SparseIntArray()

    init {
      bindings.setIncludes(2,
          arrayOf("layout_feedback_pic_item",
              "layout_feedback_pic_item",
              "layout_feedback_pic_item"), intArrayOf(7, 8, 9), intArrayOf(free.pure.youtube.advanced.tuber.R.layout.e0, free.pure.youtube.advanced.tuber.R.layout.e0, free.pure.youtube.advanced.tuber.R.layout.e0))
      viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.d6, 10)
      viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.zy, 11)
      viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.za, 12)
    }
  }
  /**
   * Inverse listener for emailText: it reads the current text as a string and stores it in
   * detailText. With no view model bound, the edit is dropped.
   */
  private inner class ContentTextWatcher : InverseBindingListener {
    override fun onChange() {
      val contentEditannotationRepeatable = TextViewBindingAdapter.getTextString(emailText)
      if (mViewModel != null) {
        mViewModel?.detailText?.value = contentEditannotationRepeatable
      }
    }

  }
  /**
   * Works like ContentTextWatcher, but for commentText and titleText. A stored value marks slot 7
   * and so sets 0x80, which on the next pass re-runs the comment text and the summaryLabel enabled
   * state under mask 0x680.
   */
  private inner class TitleTextWatcher : InverseBindingListener {
    override fun onChange() {
      val titleEditannotationRepeatable = TextViewBindingAdapter.getTextString(commentText)
      if (mViewModel != null) {
        mViewModel?.titleText?.value = titleEditannotationRepeatable
      }
    }

  }
}
