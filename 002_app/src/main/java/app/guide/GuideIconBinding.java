/*
 * Abstract binding with a public GuideViewModel field. Its constructor also takes an icon and
 * three views, but it forwards only the component, root and field count to ViewDataBinding.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.guide_impl.guide.GuideViewModel;

public abstract class GuideIconBinding extends ViewDataBinding {
    public GuideViewModel viewModel;

    public GuideIconBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconStart, View nextText, View allowText, View indicator) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
