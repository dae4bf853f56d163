/*
 * Binding for a FrameLayout root that holds a fragment container. It keeps a dirty-flag word but
 * binds no data, so a binding pass only clears the flags. Construction maps the view tree into a
 * two-slot array, keeps the root, tags the view with this binding and schedules a first pass.
 */
package account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ixvonex.module.account_impl.page.account.AccountViewModel;

import free.pure.youtube.advanced.tuber.R;

import androidx.fragment.app.FragmentManager;

public class AccountFragmentBindingImpl extends AccountFragmentBinding {
    public static final SparseIntArray idViews = new SparseIntArray();
    public long dirtyFlags;
    public final FrameLayout rootLayout;

    static {
        // Puts the R.id.ok view in slot 1 of the mapped array, which the constructor casts to
        // FragmentContainerView.
        idViews.put(R.id.ok, 1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 stands for a full rebind; executeBindings simply resets it to 0.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Ids 33 and 10 are accepted, so the call returns true, but the cast values are not
        // stored; any other id returns false.
        if (33 == i) {
            AccountViewModel accountViewModel = (AccountViewModel) obj;
        } else {
            if (10 != i) {
                return false;
            }
            FragmentManager fragmentManager = (FragmentManager) obj;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public AccountFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, (ViewDataBinding.IncludedLayouts) null, idViews));
    }

    private AccountFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (FragmentContainerView) objArr[1]);
        // -1 sets every bit until invalidateAll narrows it to 4.
        this.dirtyFlags = -1;
        this.rootLayout = (FrameLayout) objArr[0];
        this.rootLayout.setTag(null);
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }
}
