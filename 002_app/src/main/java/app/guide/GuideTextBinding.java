/*
 * Abstract binding exposing a public GuideViewModel. Its constructor accepts an icon, three views
 * and a title TextView, but hands only the component, root and field count to ViewDataBinding.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.guide_impl.guide.GuideViewModel;

public abstract class GuideTextBinding extends ViewDataBinding {
    public GuideViewModel viewModel;

    public GuideTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconStart, View nextText, View allowText, View indicator, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
