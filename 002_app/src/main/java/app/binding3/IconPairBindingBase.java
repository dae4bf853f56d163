package app.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.ui.view.ViewCallbacks;

/**
 * Base binding for a row with a title and two icons, both taken from the page's ViewCallbacks.
 */
public abstract class IconPairBindingBase extends ViewDataBinding
{
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public ViewCallbacks item;
    
    public IconPairBindingBase(final Object bindingComponent, final View view, final int localFieldCount, final ImageView primaryIcon, final ImageView secondaryIcon) {
        super(bindingComponent, view, localFieldCount);
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
    }
    
    public abstract void setItem(final ViewCallbacks p0);
}
