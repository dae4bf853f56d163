/*
 * Abstract binding that holds a root layout and a nullable visible flag. A concrete binding such
 * as VisibilityBinding implements setVisible to store the flag and apply it to the layout.
 */
package app.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VisibilityBindingBase extends ViewDataBinding
{
    public final ConstraintLayout rootLayout;
    public Boolean visible;
    
    public VisibilityBindingBase(final Object bindingComponent, final View view, final int localFieldCount, final ConstraintLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
    }
    
    public abstract void setVisible(final Boolean p0);
}
