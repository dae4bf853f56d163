/*
 * Binds a login view model into two included layouts, a toolbar and a progress web view, under a
 * LinearLayout root. It observes no LiveData itself: setting the view model marks a bit, and the
 * binding pass hands the model to both child bindings and then runs their pending work.
 * Invalidation and the lifecycle owner are passed down to both children.
 */
package account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ixvonex.extractor.host.nongp.R;
import com.ixvonex.module.account_impl.page.login.LoginViewModel;

import app.binding3.IconPairBindingBase;
import app.webview.databinding.WebViewBindingBase;

public class LoginBindingImpl extends LoginBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 view model, bit 2 full rebind; mask 3 covers both.
     */
    public long dirtyFlags;
    public final IconPairBindingBase toolBarBinding;
    public final LinearLayout rootLayout;
    public final WebViewBindingBase progressWebViewBinding;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either included binding also counts.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.progressWebViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 makes the next pass hand the view model to both children again.
            this.dirtyFlags = 2L;
        }
        // Each child keeps its own flags, so both are invalidated explicitly.
        this.toolBarBinding.invalidateAll();
        this.progressWebViewBinding.invalidateAll();
        requestRebind();
    }

    public void setViewModel(LoginViewModel loginViewModel) {
        this.viewModel = loginViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both children observe under the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolBarBinding.setLifecycleOwner(lifecycleOwner);
        this.progressWebViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // 33 is the only variable id this binding accepts.
        if (33 != i) {
            return false;
        }
        setViewModel((LoginViewModel) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No LiveData is registered here, since the constructor asks for 0 observer slots, so no
        // field change is handled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LoginViewModel loginViewModel = this.viewModel;
        // The same view model object goes to the toolbar as its item and to the web view binding
        // as its view model.
        if ((j & 3) != 0) {
            this.toolBarBinding.setItem(loginViewModel);
            this.progressWebViewBinding.setViewModel(loginViewModel);
        }
        // The children execute after receiving the model, so they bind the new value in this same
        // pass.
        executeBindingsOn(this.toolBarBinding);
        executeBindingsOn(this.progressWebViewBinding);
    }

    static {
        // Two includes inside the root (index 0): the toolbar at slot 1 and the progress web view
        // at slot 2, with layout ids taken from two different R classes.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_tool_bar", "layout_progress_webview"}, new int[]{1, 2}, new int[]{R.layout.layout_tool_bar, free.pure.youtube.advanced.tuber.R.layout.layout_progress_webview});
    }

    public LoginBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: root, toolbar binding and web view binding.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        // -1 marks every bit dirty until invalidateAll sets 2.
        this.dirtyFlags = -1;
        this.toolBarBinding = (IconPairBindingBase) objArr[1];
        // Registering each child routes its rebind requests through this binding.
        setContainedBinding(this.toolBarBinding);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.progressWebViewBinding = (WebViewBindingBase) objArr[2];
        setContainedBinding(this.progressWebViewBinding);
        view.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
        invalidateAll();
    }
}
