/*
 * Abstract data binding that holds an AdblockViewModel; the constructor forwards only the binding
 * component, root view and id to ViewDataBinding.
 */
package app.binding.adblock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.adblock_impl.page.AdblockViewModel;

public abstract class AdblockFragmentBinding extends ViewDataBinding {
    public AdblockViewModel viewModel;

    public AdblockFragmentBinding(Object obj, View view, int i, ImageView imageView, FrameLayout frameLayout, TextView textView, View view2) {
        super(obj, view, i);
    }
}
