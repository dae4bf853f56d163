/*
 * Binds the retry layout. The only work executeBindings does is attach a click listener to the
 * button, and the click reads the view model at click time. setViewModel stores the model and sets
 * bit 0x1, while invalidateAll sets 0x2. Only 0x2 is tested when binding, so the listener is
 * attached on the first pass after an invalidation. No LiveData is observed, so onFieldChange
 * returns false for every slot.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import analytics.AnalyticsSdk;

import app.lifecycle.App2;

import androidx.databinding.DataBindingComponent;


import com.ixvonex.extractor.base.R;

import org.schabi.newpipe.player.background.search.BackgroundPlayDialogViewModel;

/**
 * Binding for the retry include; its button click goes to onClick with id 1.
 */
public class BackgroundPlayViewModelBindingImpl extends BackgroundPlayViewModelBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final Button actionButton;
    /**
     * One listener instance per binding, so repeated binding passes attach the same object.
     */
    public final View.OnClickListener clickListener;

    public BackgroundPlayViewModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // receives the views mapped from the layout
    private BackgroundPlayViewModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built before invalidateAll schedules the first bind, so the field is already set when
        // executeBindings reads it.
        clickListener = view -> onClick(1, view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public final void onClick(int v, android.view.View callbackArg_0) {
        BackgroundPlayDialogViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The model is read when the click happens, not when binding ran, so a model set after the
        // last pass is still used. With no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) == (null);
        if (!viewModelJavaLangObjectNull) {
            // clear the error and load again only when the check passes
            if (AnalyticsSdk.isAvailable(App2.Companion.getApplication())) {
                viewModel.getError().setValue(Boolean.valueOf(false));
                viewModel.startProgressAnimation();
            }
        }
    }

    @Override
    public void setViewModel(BackgroundPlayDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings, so a new model only marks the binding as
            // pending; onClick reads mViewModel directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((BackgroundPlayDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves zero local field slots, so there is no case to handle.
        switch (localFieldId) {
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
        // Only invalidate-all attaches the listener; setting a model does not attach it again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }
}
