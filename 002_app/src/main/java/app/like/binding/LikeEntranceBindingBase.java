/*
 * Base binding for the like entrance layout. It exposes the title TextView and a
 * LikeEntranceViewModel slot, which LikeEntranceBindingImpl fills through setViewModel.
 */
package app.like.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.like_impl.page.entrance.LikeEntranceViewModel;

public abstract class LikeEntranceBindingBase extends ViewDataBinding {

    public final TextView titleView;
    public LikeEntranceViewModel viewModel;

    public LikeEntranceBindingBase(Object dataBindingComponent, View root, int localFieldCount
            , ImageView imageView, ImageView iconView, TextView contentView, TextView titleView) {
        super(dataBindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }


}
