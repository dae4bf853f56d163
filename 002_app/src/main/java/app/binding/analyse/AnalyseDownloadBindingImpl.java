/*
 * Positions two views from a view model's progress value. Setting the view model, a change in its
 * progress LiveData, or a full invalidate each raises a dirty bit, and executeBindings then
 * recomputes both horizontal biases. The bits are 0x1 for a progress change, 0x2 for a replaced
 * view model and 0x4 for a full invalidate. They are read and cleared under the object's lock, so
 * a bit raised on another thread is not lost between the read and the reset.
 */
package app.binding.analyse;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.MutableLiveData;
import app.ui.ViewUtilsKt;

import free.pure.youtube.advanced.tuber.R;

public class AnalyseDownloadBindingImpl extends AnalyseDownloadBinding  {

  /**
   * Only R.id.y6 is looked up by id. It fills slot 3 of the bindings array, which becomes the
   * TextView argument.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.y6, 3);
  }
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public AnalyseDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // The 4 is the bindings array size: slot 0 is the root layout, 1 and 2 are the left and
      // right views, and 3 is the TextView.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private AnalyseDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[3]
      , (android.view.View) bindings[1]
      , (android.view.View) bindings[2]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags are cleared once the views are mapped, and the root view then carries this binding
    // under the dataBinding id.
    this.rootLayout.setTag(null);
    this.leftView.setTag(null);
    this.rightView.setTag(null);
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    // Replaces the all-ones initial flags with 0x4 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing. For id 33, an object that is not an
        // AnalyseDownloadViewModel throws ClassCastException.
        if (33 == variableId) {
            setViewModel((com.ixvonex.module.analyse_impl.analyse_download.AnalyseDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.ixvonex.module.analyse_impl.analyse_download.AnalyseDownloadViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the progress LiveData registered in executeBindings, so its changes
        // arrive here.
        switch (localFieldId) {
            case 0 :
                MutableLiveData progress = (MutableLiveData) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and leaves the flags as they
        // are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelValue = 0.0f;
        float viewModelPosition = 0.0f;
        com.ixvonex.module.analyse_impl.analyse_download.AnalyseDownloadViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData viewModelProgress = null;
        Float viewModelProgressValue = null;

        // Any of the three bits forces a full recompute, because both biases come from the same
        // progress value.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgress();
                }
            // Registering slot 0 again on every pass ties observation to the current view model's
            // LiveData, including when the view model has been replaced.
            updateLiveDataRegistration(0, viewModelProgress);


            if (viewModelProgress != null) {
                viewModelProgressValue = (Float) viewModelProgress.getValue();
            }

            // A missing view model, missing LiveData or null value all unbox to 0.
            viewModelPosition = ViewDataBinding.safeUnbox(viewModelProgressValue);
            // The right bias is 1000 minus the left. For example, progress 250 gives left 250 and
            // right 750; with no value, left 0 and right 1000.
            viewModelValue = 1000.0f - viewModelPosition;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewUtilsKt.setHorizontalBias(this.leftView, viewModelPosition);
            ViewUtilsKt.setHorizontalBias(this.rightView, viewModelValue);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
