/*
 * Binds a FrameLayout container to a MainContainerViewModel and a FragmentManager so that the
 * fragment class held in the view model's LiveData is shown in the container. Setting either
 * variable, a change of that LiveData, or invalidateAll each sets one bit in mDirtyFlags under the
 * object's lock and requests a rebind. executeBindings then takes and clears the bits, registers
 * the LiveData in slot 0 and calls showFragment with the current class and the view model's tags.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.welsabex.ixvonex.main.container.MainContainerViewModel;
import com.ixvonex.extractor.base.R;

import app.ui.ViewUtilsKt;

public class MainContainerContentBinding extends MainContainerBinding
{
    /**
     * Bit 1 is the fragment-class LiveData, 2 the view model, 4 the presenter and 8 a full rebind.
     * The initial -1 is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags;
    
    public MainContainerContentBinding(@Nullable final androidx.databinding.DataBindingComponent dataBindingComponent, @NonNull final View view) {
        // mapBindings looks for a single view, the root FrameLayout at index 0, and the 1 passed
        // up is the number of observed slots, only slot 0.
        super(dataBindingComponent, view, 1, (FrameLayout)ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.container.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 8, which is inside the 0xF mask, so the next pass redisplays
            // the fragment.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
    
    public void setPresenter(@Nullable final androidx.fragment.app.FragmentManager presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        // Variable id 10 is the same id setVariable routes to this setter.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }
    
    public void setViewModel(@Nullable final MainContainerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(33);
        super.requestRebind();
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object presenter) {
        boolean b = true;
        if (33 == n) {
            this.setViewModel((MainContainerViewModel)presenter);
        }
        else if (10 == n) {
            this.setPresenter((androidx.fragment.app.FragmentManager)presenter);
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final androidx.lifecycle.MutableLiveData fragmentClass = (androidx.lifecycle.MutableLiveData)o;
                return this.onChangeViewModelFragmentClass(n2);
            }
        }
    }

    public final boolean onChangeViewModelFragmentClass(final int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks bit 1. Any other id
        // returns false and requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MainContainerViewModel viewModel = this.viewModel;
        final androidx.fragment.app.FragmentManager presenter = this.presenter;
        // 0xF covers all four bits, so any pending change, whether a new view model, a new
        // presenter, a new fragment class or a full rebind, leads to the same showFragment call.
        final long n = mDirtyFlags & 0xF;
        Class fragmentClassValue = null;
        String tags = null;
        if (n != 0L) {
            LiveData fragmentClass;
            if (viewModel != null) {
                fragmentClass = viewModel.getFragmentClassLive();
                // tags are read only from a non-null view model. Otherwise they stay null, like
                // the class.
                tags = viewModel.getTags();
            }
            else {
                fragmentClass = null;
            }
            // Registering slot 0 routes later changes of this LiveData to
            // onChangeViewModelFragmentClass, which sets bit 1 for the next pass.
            this.updateLiveDataRegistration(0, fragmentClass);
            if (fragmentClass != null) {
                fragmentClassValue = (Class)fragmentClass.getValue();
            }
        }
        if (n != 0L) {
            // fragmentClassValue is null when there is no view model or the LiveData holds no
            // value. It is passed on as it is, together with the presenter, which may also be
            // null.
            ViewUtilsKt.showFragment(this.container, presenter, fragmentClassValue, tags, true, false, null, false, 0);
        }
    }
}
