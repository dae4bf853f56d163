/*
 * Binds the background-play dialog layout to a BackgroundPlayDialogViewModel. Four LiveData values
 * on the model (ready, media name, percent, error) drive the visibility of two included layouts
 * and the text of two views. The model itself is handed down to three included sub-bindings.
 * setViewModel, invalidateAll and the onChange helpers record changes as bits in mDirtyFlags under
 * the object lock. executeBindings later takes and clears those bits, recomputes only the values
 * whose masks are hit, applies them, then flushes the sub-bindings. LiveData slots 0, 3, 4 and 6
 * are registered in executeBindings, which is why the onFieldChange case numbers match those slot
 * numbers.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.DataBindingComponent;

import free.pure.youtube.advanced.tuber.R;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

public class BackgroundPlayDialogBindingImpl extends BackgroundPlayDialogBinding3  {

    /**
     * There are 11 binding slots in all. The view in slot 0 hosts one include stored in slot 6,
     * and the view in slot 1 hosts two includes stored in slots 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x100. The bits are: 0x1 ready, 0x2 background
     * sub-binding, 0x4 progress sub-binding, 0x8 media name, 0x10 percent, 0x20 result
     * sub-binding, 0x40 error, 0x80 view model, 0x100 invalidate all.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout frameRoot;
    public final ConstraintLayout rootLayout;

    static {
        sIncludes.setIncludes(0, new String[]{"dialog_background_play_result"}, new int[]{6},
                new int[]{R.layout.au});
        sIncludes.setIncludes(1, new String[]{"progress_search", "error_retry_dialog"}, new int[]{4, 5},
                new int[]{R.layout.hx, R.layout.b8});
        // Maps four view ids to slots 7 through 10, so mapBindings can place those views in the
        // bindings array by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ln, 7);
        sViewsWithIds.put(R.id.zx, 8);
        sViewsWithIds.put(R.id.a0e, 9);
        sViewsWithIds.put(R.id.zu, 10);
    }

    public BackgroundPlayDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and returns an 11-slot array of views and included
        // bindings, which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    // receives the views mapped from the layout
    private BackgroundPlayDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field slots are reserved for observed objects. Slots 5, 4 and 6 become the
        // background, result and progress sub-bindings, and slots 2 and 3 become subtitleView and
        // titleView.
        super(bindingComponent, root, 7
            , (BackgroundPlayViewModelBinding) bindings[5]
            , (BackgroundPlayDialogBinding) bindings[4]
            , (BackgroundPlayDialogBinding2) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.frameRoot = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings matched on for this view.
        this.frameRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Storing this binding on the root view under the dataBinding id lets it be looked up
        // again from that view.
        root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        // Schedules the first full bind; no view shows model data until executeBindings runs.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Only the read of this binding's own flags is locked. The three sub-bindings are asked
        // afterwards, and any one of them with pending work makes this return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.resultBinding.hasPendingBindings()) {
            return true;
        }
        if (this.backgroundBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than ORing into them. 0x100 is part of every mask
                // tested in executeBindings, so this one bit forces every value to be recomputed.
                mDirtyFlags = 0x100L;
        }
        // The sub-bindings are invalidated too, so their own views are rebound as well.
        this.resultBinding.invalidateAll();
        this.backgroundBinding.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner LifecycleOwner) {
        super.setLifecycleOwner(LifecycleOwner);
        // Passing the owner down lets each sub-binding observe its own LiveData under the same
        // lifecycle.
        this.resultBinding.setLifecycleOwner(LifecycleOwner);
        this.backgroundBinding.setLifecycleOwner(LifecycleOwner);
        this.progressBinding.setLifecycleOwner(LifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 33 is the view model variable id. Any other id is not handled and the method returns
        // false.
        if (33 == variableId) {
            setViewModel((BackgroundPlayDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BackgroundPlayDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x80 lies in every recompute mask, so a new model refreshes all four LiveData
            // reads and is also pushed to the sub-bindings.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observation slot that fired. Slots 0, 3, 4 and 6 are the LiveData
        // registered in executeBindings; cases 1, 2 and 5 map sub-binding slots to their own bits.
        switch (localFieldId) {
            case 0 : {
                MutableLiveData showResultData = (MutableLiveData) object;
                return onChangeViewModelFlag(fieldId);
            }
            case 1 : {
                // The bits set here and in cases 2 and 5 (0x2, 0x4, 0x20) are outside every mask
                // in executeBindings. They mark this binding as pending without causing any value
                // to be recomputed.
                BackgroundPlayViewModelBinding changedBinding = (BackgroundPlayViewModelBinding) object;
                return onChangeBackgroundBinding(fieldId);
            }
            case 2 : {
                BackgroundPlayDialogBinding2 changedBinding = (BackgroundPlayDialogBinding2) object;
                return onChangeProgressBinding(fieldId);
            }
            case 3 : {
                MutableLiveData titleData = (MutableLiveData) object;
                return onChangeErrorBinding(fieldId);
            }
            case 4 : {
                MutableLiveData countData = (MutableLiveData) object;
                return onChangeSubtitleText(fieldId);
            }
            case 5 : {
                BackgroundPlayDialogBinding changedBinding = (BackgroundPlayDialogBinding) object;
                return onChangeResultBinding(fieldId);
            }
            case 6 : {
                MutableLiveData showErrorData = (MutableLiveData) object;
                return onChangeErrorFlag(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(int fieldId) {
        // fieldId 0 is the whole-object change notification. Any other field id returns false, and
        // then no rebind is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBackgroundBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeResultBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that arrives during binding
        // therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackgroundPlayDialogViewModel viewModel = this.mViewModel;
        int viewModelShowErrorVisibility = 0;
        int viewModelShowResultVisibility;
        java.lang.String viewModelTitleGetValue;
        java.lang.String viewModelCountText;

        // 0x1d9 is the union of the four read masks below. When none of those bits is set, the
        // else branch leaves every computed value at its default and no LiveData is read.
        if ((dirtyFlags & 0x1d9L) != 0) {
            long showResultDirty = dirtyFlags & 0x181L;
            if (showResultDirty != 0) {
                LiveData viewModelShowResult;
                if (viewModel != null) {
                    // read viewModel.showResult
                    viewModelShowResult = viewModel.getReady();
                } else {
                    viewModelShowResult = null;
                }
                // Registering slot 0 with this LiveData makes its later changes arrive as
                // onFieldChange case 0, which sets bit 0x1. A null model registers null.
                updateLiveDataRegistration(0, viewModelShowResult);
                // safeUnbox turns a missing or null value into false. With no model or no value
                // yet, the visibility becomes 8 (View.GONE); true gives 0 (View.VISIBLE).
                boolean showResult = ViewDataBinding.safeUnbox(viewModelShowResult != null ? (Boolean) viewModelShowResult.getValue() : null);
                if (showResultDirty != 0) {
                    dirtyFlags |= showResult ? 4096L : 2048L;
                }
                if (!showResult) {
                    viewModelShowResultVisibility = 8;
                } else {
                    viewModelShowResultVisibility = 0;
                }
            } else {
                viewModelShowResultVisibility = 0;
            }
            // The media name is re-read when bit 0x8, the model bit or invalidate-all is set. A
            // null model or a null value leaves the text null.
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getMediaName();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData viewModelCount;
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getPercent();
                } else {
                    viewModelCount = null;
                }
                updateLiveDataRegistration(4, viewModelCount);
                // The percent is passed as an Integer format argument to a string resource taken
                // from titleView's resources. For example, a value of 42 is formatted into that
                // string; a missing value passes null as the argument.
                Integer viewModelCountGetValue = viewModelCount != null ? (Integer) viewModelCount.getValue() : null;
                // read @string/bz formatted with viewModel.count
                viewModelCountText = titleView.getResources().getString(R.string.bz, viewModelCountGetValue);
            } else {
                viewModelCountText = null;
            }
            // The error flag is read when bit 0x40, the model bit or invalidate-all is set, and
            // its LiveData is registered in slot 6.
            long showErrorDirty = dirtyFlags & 0x1c0L;
            if (showErrorDirty != 0) {
                LiveData viewModelShowError;
                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = viewModel.getError();
                } else {
                    viewModelShowError = null;
                }
                updateLiveDataRegistration(6, viewModelShowError);
                boolean showError = ViewDataBinding.safeUnbox(viewModelShowError != null ? (Boolean) viewModelShowError.getValue() : null);
                if (showErrorDirty != 0) {
                    dirtyFlags |= showError ? 1024L : 512L;
                }
                // A false or missing error value gives 8 (GONE). Otherwise the visibility keeps
                // its default of 0 (VISIBLE).
                if (!showError) {
                    viewModelShowErrorVisibility = 8;
                }
            }
        } else {
            viewModelShowResultVisibility = 0;
            viewModelCountText = null;
            viewModelTitleGetValue = null;
        }
        // The error visibility goes to the background sub-binding's root, so that included layout
        // shows only while the error value is true.
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.backgroundBinding.getRoot().setVisibility(viewModelShowErrorVisibility);
        }
        // Only a new model or invalidate-all hands the model down. A LiveData change alone leaves
        // the sub-bindings' model as it is.
        if ((dirtyFlags & 0x180L) != 0) {
            this.backgroundBinding.setViewModel(viewModel);
            this.resultBinding.setViewModel(viewModel);
            this.progressBinding.setViewModel(viewModel);
        }
        // The ready flag controls the progress sub-binding's root: it is shown when ready is true
        // and gone otherwise, including when there is no model.
        if ((dirtyFlags & 0x181L) != 0) {
            this.progressBinding.getRoot().setVisibility(viewModelShowResultVisibility);
        }
        // The media name goes into subtitleView, under the same 0x188 mask that governed its read.
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelTitleGetValue);
        }
        // Worked case: when only the percent LiveData fires, dirtyFlags is 0x10. Only the 0x1d9
        // and 0x190 masks match it, so titleView is the only view updated.
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelCountText);
        }
        // The sub-bindings are flushed last, after any new model was set on them above, so they
        // bind against the current model in this same pass.
        this.resultBinding.executePendingBindings();
        this.backgroundBinding.executePendingBindings();
        this.progressBinding.executePendingBindings();
    }
}
