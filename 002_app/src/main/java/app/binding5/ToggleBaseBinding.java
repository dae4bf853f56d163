/*
 * Base binding that holds a visible flag set through the abstract setVisible. The icon and text
 * views passed to its constructor are not kept.
 */
package app.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ToggleBaseBinding extends ViewDataBinding {

    public ToggleBaseBinding(Object component, View root, int flag, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(component, root, flag);
    }

    public abstract void setVisible(Boolean visible);

    public Boolean visible;
}
