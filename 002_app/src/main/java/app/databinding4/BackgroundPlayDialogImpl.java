/*
 * Binds two views to the view model's progress LiveData through their horizontal bias.
 * setViewModel, invalidateAll and a change in the observed progress each OR a bit into mDirtyFlags
 * and request a rebind; executeBindings then takes those bits, re-reads the progress, registers it
 * as local field 0 so later changes come back through onFieldChange, and updates both views.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.ixvonex.extractor.base.R;

import androidx.lifecycle.MutableLiveData;
import app.ui.ViewUtilsKt;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

public class BackgroundPlayDialogImpl extends BackgroundPlayDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  public BackgroundPlayDialogImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  // the views are mapped once and handed on to the real constructor
  private BackgroundPlayDialogImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved, for the progress LiveData.
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (View) bindings[2]
        );
    // Slot 0 of the mapped array is the root; with no id table, all three views were found by
    // their binding tags, which are cleared once matched.
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.firstView.setTag(null);
    this.secondView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty so the first pass sets both biases.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 33, the id setViewModel notifies, is accepted.
    if (33 == variableId) {
      setViewModel((BackgroundPlayDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BackgroundPlayDialogViewModel ViewModel) {
    mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        MutableLiveData seekValue = (MutableLiveData) object;
        return onChangeSeekValue(fieldId);
      }
    }
    return false;
  }
  public final boolean onChangeSeekValue(int fieldId) {
    // LiveData registrations report field id 0; other ids leave the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Bits are read and reset in one locked step, so a change during the pass sets fresh bits
      // for the next one.
      mDirtyFlags = 0;
    }
    BackgroundPlayDialogViewModel viewModel = mViewModel;
    long seekFlags = dirtyFlags & 0x7L;
    float seekValue = 0f;
    float restValue;

    if (seekFlags != 0) {
        LiveData seekState;
        if (viewModel != null) {
            // read viewModel.seekState
            seekState = viewModel.getProgress();
        } else {
            seekState = null;
        }
        updateLiveDataRegistration(0, seekState);
        // With no view model or no value yet this unboxes to 0, giving biases 0 and 1000; a
        // progress of 300 gives 300 and 700.
        seekValue = safeUnbox(seekState != null ? (Float) seekState.getValue() : null);
        // the second view takes the rest of the 0..1000 range
        restValue = 1000f - seekValue;
    } else {
        restValue = 0f;
    }
    if (seekFlags != 0) {
        ViewUtilsKt.setHorizontalBias(this.firstView, seekValue);
        ViewUtilsKt.setHorizontalBias(this.secondView, restValue);
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): viewModel.seekState
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
