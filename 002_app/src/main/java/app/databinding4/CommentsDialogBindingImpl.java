/*
 * Binds the comments dialog by showing a fragment inside rootLayout. The view model supplies the
 * fragment class and its arguments as LiveData, and the presenter FragmentManager is passed to
 * ViewUtilsKt.showFragment. setPresenter, setViewModel and the two onChange helpers set bits in
 * mDirtyFlags. executeBindings treats any set bit as a reason to re-read both LiveData and call
 * showFragment again.
 */
package app.databinding4;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.ViewUtilsKt;

import androidx.databinding.DataBindingComponent;

import com.ixvonex.extractor.base.R;

import androidx.fragment.app.FragmentManager;

import org.schabi.newpipe.fragments.list.comments.CommentsDialogViewModel;

public class CommentsDialogBindingImpl extends CommentsDialogBinding  {

    // bit 0: viewModel.fragmentArgs, bit 1: viewModel.fragmentClass, bit 2: presenter, bit 3: viewModel, bit 4: invalidate all
    public long mDirtyFlags = -1L;

    public final FrameLayout contentFrame;

    public CommentsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps two slots, with no included layouts and no lookups by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // receives the views mapped from the layout
    private CommentsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the inherited rootLayout, where the fragment is shown, and slot 0, the
        // root view, is kept as contentFrame. Two local field slots are reserved for the two
        // LiveData.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 10 is the presenter and 33 is the view model; any other id returns false.
        if (10 == variableId) {
            setPresenter((FragmentManager) variable);
        }
        else if (33 == variableId) {
            setViewModel((CommentsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(FragmentManager Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewModel(CommentsDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                LiveData fragmentArgsData = (LiveData) object;
                // Slot 0 is the arguments LiveData. onChangePresenterFlag sets bit 0x1, the
                // fragmentArgs bit.
                return onChangePresenterFlag(fieldId);
            }
            case 1 : {
                LiveData fragmentClassData = (LiveData) object;
                // Slot 1 is the target-fragment LiveData. onChangeViewModelFlag sets bit 0x2, the
                // fragmentClass bit.
                return onChangeViewModelFlag(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangePresenterFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        FragmentManager presenter = this.mPresenter;
        CommentsDialogViewModel viewModel = this.mViewModel;
        // 0x1f covers all five bits, so any change, including a new presenter on its own, runs the
        // whole read and showFragment again.
        long fragmentDirtyFlags = dirtyFlags & 0x1fL;
        Class viewModelFragmentClassGetValue = null;
        Bundle viewModelFragmentArgsGetValue;

        if (fragmentDirtyFlags != 0) {
            LiveData viewModelFragmentArgs;
            LiveData viewModelFragmentClass;
            if (viewModel != null) {
                // read viewModel.fragmentArgs and viewModel.fragmentClass
                viewModelFragmentArgs = viewModel.getArguments();
                viewModelFragmentClass = viewModel.getTargetFragment();
            } else {
                // With no model, both LiveData are null, so a null class and null arguments are
                // passed on.
                viewModelFragmentClass = null;
                viewModelFragmentArgs = null;
            }
            // Each registration ties its slot to the current LiveData, so that LiveData's changes
            // reach onFieldChange with the same slot number.
            updateLiveDataRegistration(0, viewModelFragmentArgs);
            updateLiveDataRegistration(1, viewModelFragmentClass);
            viewModelFragmentArgsGetValue = viewModelFragmentArgs != null ? (Bundle) viewModelFragmentArgs.getValue() : null;
            if (viewModelFragmentClass != null) {
                viewModelFragmentClassGetValue = (Class) viewModelFragmentClass.getValue();
            }
        } else {
            viewModelFragmentArgsGetValue = null;
        }
        if (fragmentDirtyFlags != 0) {
            // Uses the class and arguments held when binding runs, and whatever setPresenter last
            // stored, possibly null. Example: a new view model sets 0x8, which 0x1f matches, so
            // showFragment is called with that model's current class and arguments.
            ViewUtilsKt.showFragment(this.rootLayout, presenter, viewModelFragmentClassGetValue, null, true, true, viewModelFragmentArgsGetValue, false, 0);
        }
    }
}
