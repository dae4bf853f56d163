/*
 * Abstract data-binding base for a layout with a RecyclerView and an included header binding,
 * carrying a layout manager, span sizes, an item decoration and a SubscriptionListContract data
 * model as bindable variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.handler.SubscriptionListContract;
import app.binding3.VisibilityBindingBase;

public abstract class ListBinding extends ViewDataBinding {

	@Nullable
	public final VisibilityBindingBase headerBinding;

	@NonNull
	public final RecyclerView recyclerView;

	@Nullable
	public RecyclerView.LayoutManager touchListener;
	@Nullable
	public int[] spanSizes;
	@Nullable
	public RecyclerView.ItemDecoration scrollListener;
	@Nullable
	public SubscriptionListContract dataModel;

	public ListBinding(Object bindingComponent, View root, int localFieldCount, VisibilityBindingBase headerBinding, RecyclerView root2) {
		super(bindingComponent, root, localFieldCount);
		this.headerBinding = headerBinding;
		// setContainedBinding records this binding as the header's parent, so the two bind
		// together.
		setContainedBinding(headerBinding);
		this.recyclerView = root2;
	}

}
