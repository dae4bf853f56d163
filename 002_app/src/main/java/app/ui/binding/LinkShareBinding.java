/*
 * Abstract data-binding base for a link share layout, holding four bindable variables, a
 * LinkShareViewModel, span sizes, a layout manager and an item decoration, all null until set.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonex.module.share_impl.page.link.LinkShareViewModel;

public abstract class LinkShareBinding extends ViewDataBinding {

	@Nullable
	public LinkShareViewModel viewModel;
	@Nullable
	public int[] spanSizes;
	@Nullable
	public RecyclerView.LayoutManager touchListener;
	@Nullable
	public RecyclerView.ItemDecoration scrollListener;

	public LinkShareBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

}
