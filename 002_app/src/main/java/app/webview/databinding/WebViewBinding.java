/*
 * Binding for a web-view screen that includes one nested layout binding and watches the view
 * model's load-progress LiveData. It turns the progress value into layout weights for a top and a
 * bottom view, plus an interactable flag on the top view. Dirty bits in mDirtyFlags record what
 * changed: 0x1 for progress data, 0x2 for the view model and 0x4 for everything. Setters and
 * LiveData callbacks set these bits and request a rebind, and executeBindings consumes them and
 * updates the views.
 */
package app.webview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.DataBindingComponent;

import web.WebViewCallbacks;
import app.ui.ViewUtilsKt;
import app.webview.layout.LayoutWebviewBinding;

import free.pure.youtube.advanced.tuber.R;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

public class WebViewBinding extends WebViewBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public final LayoutWebviewBinding includedLayoutWebView;
    /**
     * Guarded by synchronized(this); executeBindings copies and clears it in one locked step.
     */
    public long mDirtyFlags = -1;

    static {
        // Four slots: 0 is the root ConstraintLayout, 1 and 2 are the top and bottom views, and 3
        // is the included layout_webview binding placed under the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_webview"},
                new int[]{3},
                new int[]{R.layout.eu});
        sViewsWithIds = null;
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which executeBindings uses for the
        // progress LiveData.
        super(bindingComponent, root, 1, (View) bindings[1], (View) bindings[2]);
        this.includedLayoutWebView = (LayoutWebviewBinding) bindings[3];
        setContainedBinding(this.includedLayoutWebView);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, and setRootTag links the root
        // to this binding.
        mboundView0.setTag(null);
        topView.setTag(null);
        bottomView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings drives that
        // binding through executeBindingsOn.
        if (includedLayoutWebView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment: 0x4 alone marks a full rebind, and it falls inside both masks, 0x7
            // and 0x6, that executeBindings tests.
            mDirtyFlags = 4;
        }
        includedLayoutWebView.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it can observe its own LiveData.
        includedLayoutWebView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(WebViewCallbacks ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass re-read progress from the new view model and pass that
            // view model to the included layout.
            mDirtyFlags |= 0x2L;
        }

        // 33 is the binding id of the viewModel variable
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean nsVariable;
        switch (variableId) {
            // viewModel variable
            case 33:
                setViewModel((WebViewCallbacks) variable);
                nsVariable = true;
                break;
            default:
                nsVariable = false;
        }
        return nsVariable;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the progress LiveData registered in executeBindings; any other
                // id is ignored and returns false.
                MutableLiveData viewModelProgress = (MutableLiveData) object;
                return onChangeViewModelProgress(fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelProgress(int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 triggers a re-read of progress but leaves the included layout alone,
                // since 0x1 lies outside the 0x6 mask.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means changes that arrive during this pass set fresh
        // bits and schedule another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WebViewCallbacks currentViewModel = this.viewModel;
        float progress = 0.0F;
        boolean interactable = false;
        boolean hasProgress;
        float remainingProgress;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData progressData = null;
            if (currentViewModel != null) {
                progressData = currentViewModel.getLoadProgress();
            }
            // Registering slot 0 on each pass moves observation to the current view model's
            // LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, progressData);
            // A null view model or a null value unboxes to 0.0.
            progress = ViewDataBinding.safeUnbox(progressData != null ? (Float) progressData.getValue() : null);
            hasProgress = progress > 0.0F;
            // The two weights always add up to 100: progress 30 gives the top view 30 and the
            // bottom view 70, so they split their space 30:70.
            remainingProgress = 100.0F - progress;
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasProgress) {
                    // Bits 0x10 (progress above zero) and 0x8 (not above zero) exist only in this
                    // local copy; 0x10 feeds the loading check below.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        } else {
            // With none of the relevant bits set, the views are not touched, so these defaults are
            // never written.
            hasProgress = false;
            remainingProgress = 0.0F;
        }
        // Interactable ends up true only while progress is above 0 and below 100; progress 0 and
        // progress 100 both give false.
        boolean loading = (dirtyFlags & 0x10L) != 0 && progress < 100.0F;
        if ((dirtyFlags & 0x7L) != 0 && hasProgress) {
            interactable = loading;
        }
        // Only view-model changes or full rebinds (0x6) push the view model into the included
        // layout; a progress-only change (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            includedLayoutWebView.setViewModel(currentViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewUtilsKt.setInteractable(topView, interactable);
            ViewUtilsKt.setLayoutWeight(topView, progress);
            ViewUtilsKt.setLayoutWeight(bottomView, remainingProgress);
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // views are updated.
        executeBindingsOn(includedLayoutWebView);
    }
}
