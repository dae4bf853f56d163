/*
 * Binds a feedback page layout to a FeedbackViewModel. The view model's items fill a flexbox, the
 * view model itself goes to an included toolbar, emptyState sets the visibility of a content area,
 * and a click on the submit row opens the submit dialog. Each setter or LiveData change ORs one
 * bit into dirtyFlags and requests a rebind. executeBindings later takes those bits and refreshes
 * only the views whose mask matches. The toolbar include is a contained binding, so pending
 * checks, invalidation, the lifecycle owner and execution all pass through to it.
 */
package app.feedback2

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.google.android.flexbox.FlexboxLayout
import com.ixvonex.extractor.base.R
import com.ixvonex.module.feedback_impl.page.FeedbackViewModel
import feedback3.FeedbackFragment as FeedbackSubmitDialog
import androidx.lifecycle.LifecycleOwner
import app.listener.PositionClickListener
import app.binding4.bindFlexboxItems
import app.demo.binding.BindableItem
import androidx.databinding.DataBindingComponent

class FeedbackFragmentBindingImpl private constructor(
  f: DataBindingComponent?, view: View, os: Array<Any?>
) :
    FeedbackBinding(f, view, 2, os[2] as FlexboxLayout?, os[5] as TextView?, os[6] as TextView?),
    PositionClickListener.ItemClickCallback {

  /**
   * Bits: 0x1 items changed, 0x2 emptyState changed, 0x4 view model set, 0x8 position set, 0x10
   * layout listener set, 0x20 full refresh. Every read and write of this field happens inside
   * synchronized(this).
   */
  private var dirtyFlags: Long = -1L
  private val toolbarBinding: ItemImageBinding?
  private val headerLayout: LinearLayout?
  private val contentLayout: ConstraintLayout?
  private val submitLayout: LinearLayout?
  private val clickListener: View.OnClickListener

  constructor(f: DataBindingComponent?, view: View) : this(f, view, ViewDataBinding.mapBindings(f, view, 7,
      includes, viewIdMap))

  init {
    // The layout tags are only needed while mapBindings locates the views, so each one is cleared
    // once its view is held.
    flexboxLayout.tag = null
    toolbarBinding = os[4] as ItemImageBinding
    setContainedBinding(toolbarBinding)
    headerLayout = os[0] as LinearLayout
    headerLayout?.tag = null
    contentLayout = os[1] as ConstraintLayout
    contentLayout?.tag = null
    submitLayout = os[3] as LinearLayout
    submitLayout?.tag = null
    // Lets this binding be found again from its root view.
    view.setTag(R.id.dataBinding, this)
    clickListener = PositionClickListener(this, 1)
    invalidateAll()
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    // A clean parent still reports pending work while the toolbar include has unbound changes.
    if (toolbarBinding?.hasPendingBindings() == true) {
      return true
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      // This overwrites the bits instead of ORing them. 0x20 lies inside every mask that
      // executeBindings tests (0x3d, 0x26, 0x24, 0x20), so this one bit forces a complete pass,
      // and init relies on that for the first bind.
      dirtyFlags = 0x20L
    }
    toolbarBinding?.invalidateAll()
    requestRebind()
  }

  override fun onItemClick(position: Int, view: View) {
    // The position is ignored, since the only listener built here uses id 1. Nothing opens while
    // no view model is bound.
    mViewModel?.let {
      FeedbackSubmitDialog().showInStack()
    }
  }

  fun setViewModel(viewModel: FeedbackViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x4L
    }
    // 33 is the id that setVariable maps back to this setter. 17 and 4 play the same role for
    // position and the layout listener.
    notifyPropertyChanged(33)
    super.requestRebind()
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    super.setLifecycleOwner(lifecycleOwner)
    toolbarBinding?.setLifecycleOwner(lifecycleOwner)
  }

  fun setLayoutListener(layoutListener: ((FlexboxLayout.LayoutParams) -> Unit)?) {
    this.mLayoutParamsSetter = layoutListener
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x10L
    }
    notifyPropertyChanged(4)
    super.requestRebind()
  }

  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    var variableSet = true
    when (variableId) {
      33 -> {
        setViewModel(variable as FeedbackViewModel?)
      }
      17 -> {
        setPosition(variable as Int?)
      }
      4 -> {
        setLayoutListener(variable as ((FlexboxLayout.LayoutParams) -> Unit)?)
      }
      else -> {
        // Unknown ids return false, which tells the caller that this layout has no such variable.
        variableSet = false
      }
    }
    return variableSet
  }

  override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for items, 1 for emptyState.
    // Only fieldId 0 marks a bit. Any other fieldId returns false and schedules nothing.
    when (localFieldId) {
      0 -> {
        return onChangeViewModelLiveData(fieldId)
      }
      1 -> {
        return onChangeViewModelFlag(fieldId)
      }
    }
    return false
  }

  private fun onChangeViewModelLiveData(fieldId: Int): Boolean {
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

  private fun onChangeViewModelFlag(fieldId: Int): Boolean {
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

  fun setPosition(index: Int?) {
    this.mItemIndex = index
    synchronized(this) {
      dirtyFlags = dirtyFlags or 0x8L
    }
    notifyPropertyChanged(17)
    super.requestRebind()
  }

  override fun executeBindings() {
    var dirtyFlags: Long = 0
    // The flags are copied and cleared under the lock, so a change that arrives during this pass
    // sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val viewModel = this.mViewModel
    val integer = this.mItemIndex
    val layoutParams = this.mLayoutParamsSetter
    var viewModelLiveDataA: List<*>? = null
    var contentLayoutVISIBLE = 0
    var androidxDatabindingViewDataBindingSafeUnboxInteger = 0

    if ((dirtyFlags and 0x3fL) != 0L) {


      // 0x3d is every bit except 0x2, so an emptyState change alone skips reading items and
      // rebinding the flexbox.
      if ((dirtyFlags and 0x3dL) != 0L) {

        var viewModelLiveDataR = viewModel?.items
        // Re-registering on each pass points slot 0 at the current view model's items, so later
        // changes to that value reach onFieldChange.
        updateLiveDataRegistration(0, viewModelLiveDataR)

        viewModelLiveDataA = viewModelLiveDataR?.value


      }
      if ((dirtyFlags and 0x26L) != 0L) {

        var viewModelLiveDataR = viewModel?.emptyState
        updateLiveDataRegistration(1, viewModelLiveDataR)

        val viewModelGoneFlag = ViewDataBinding.safeUnbox(
            viewModelLiveDataR?.value
        )
        if ((dirtyFlags and 0x26L) != 0L) {
          if (viewModelGoneFlag) {
            dirtyFlags = dirtyFlags or 0x80L
          } else {
            dirtyFlags = dirtyFlags or 0x40L
          }
        }

        // safeUnbox turns a null value into false. true gives 0 (VISIBLE), and false or null gives
        // 8 (GONE).
        contentLayoutVISIBLE = if (viewModelGoneFlag) 0 else 8
      }


      if ((dirtyFlags and (0x3dL)) != 0L) {
        // A null position becomes 0.
        androidxDatabindingViewDataBindingSafeUnboxInteger =
            ViewDataBinding.safeUnbox(integer)

      }
    }
    // Example: setPosition(3) alone leaves flags at 0x8. Since 0x8 and 0x3d is nonzero, the items
    // are reread and the flexbox is rebound with position 3. The masks 0x26, 0x24 and 0x20 all
    // miss, so visibility, the toolbar item and the listener stay as they are.
    if ((dirtyFlags and (0x3dL)) != 0L) {

      bindFlexboxItems(
          flexboxLayout, viewModelLiveDataA as List<BindableItem>?, null, viewModel,
          androidxDatabindingViewDataBindingSafeUnboxInteger, layoutParams, null
      )
    }
    if ((dirtyFlags and 0x24L) != 0L) {

      toolbarBinding?.setItem(viewModel)
    }
    if ((dirtyFlags and 0x26L) != 0L) {

      contentLayout?.visibility = contentLayoutVISIBLE
    }
    // Only a full refresh attaches the listener, and that listener never changes after
    // construction.
    if ((dirtyFlags and 0x20L) != 0L) {

      this.submitLayout?.setOnClickListener(clickListener)
    }
    // The toolbar include runs its own pending bindings after the parent has handed it the view
    // model.
    toolbarBinding?.let { executeBindingsOn(it) }
  }

  companion object {
    /**
     * There are seven slots, as passed to mapBindings. The view in slot 0 holds the toolbar
     * include, which fills slot 4. The two ids in viewIdMap fill slots 5 and 6, which are the
     * TextViews passed to the superclass.
     */
    private val includes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)
    private val viewIdMap: SparseIntArray = SparseIntArray()

    init {
      includes.setIncludes(0,
          arrayOf("layout_feedback_toolbar"), intArrayOf(4),
          intArrayOf(free.pure.youtube.advanced.tuber.R.layout.e1))
      viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.ze, 5)
      viewIdMap.put(free.pure.youtube.advanced.tuber.R.id.zf, 6)
    }
  }
}
