/*
 * Abstract binding with no views or variables of its own; its constructor passes every argument
 * straight to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding {

    public BaseViewBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

}
