/*
 * Abstract binding that only adds a public, mutable GuideViewModel field to ViewDataBinding and
 * forwards its three constructor arguments unchanged.
 */
package app.guide;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.guide_impl.guide.GuideViewModel;

public abstract class GuideBaseBinding extends ViewDataBinding {
    public GuideViewModel viewModel;

    public GuideBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
