/*
 * Abstract data-binding base for a row with one icon view and two bindable variables: a
 * PlatformBean item and an ItemClickListener typed for it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.handler.ItemClickListener;
import platform.PlatformBean;

public abstract class ListItemBinding extends ViewDataBinding {

	@NonNull
	public final ImageView iconView;

	@Nullable
	public PlatformBean item;
	@Nullable
	public ItemClickListener<PlatformBean> itemList;

	public ListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView) {
		super(bindingComponent, root, localFieldCount);
		this.iconView = iconView;
	}

}
