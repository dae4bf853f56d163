/*
 * Abstract binding base for an add-to-playlist layout. It holds the container, list, title and
 * count views and an included child binding, along with the view model, item decoration and id
 * array that the implementation binds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.module.playlist_impl.page.playlist_add.PlaylistAddViewModel;

import app.binding3.VisibilityBindingBase;

public abstract class PlaylistAddBinding extends ViewDataBinding {

    public final TextView countView;

    public final FrameLayout container;

    public PlaylistAddViewModel viewModel;

    public RecyclerView.ItemDecoration itemDecoration;

    public int[] ids;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final VisibilityBindingBase includedBinding;

    public PlaylistAddBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, VisibilityBindingBase includedBinding, RecyclerView recyclerView
            , TextView titleView, TextView countView, View vsDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.includedBinding = includedBinding;
        // Registers the included layout's binding with this parent so it is treated as part of
        // this binding rather than as a separate one.
        setContainedBinding(this.includedBinding);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.countView = countView;
    }
}
