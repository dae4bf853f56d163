/*
 * Base data binding for a layout whose only bound view is a FragmentContainerView; the constructor
 * passes the component, root and observed-field count to ViewDataBinding and keeps the container.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding for a layout holding a single fragment container.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentContainerBinding extends ViewDataBinding {
    public final @NonNull
    FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

}
