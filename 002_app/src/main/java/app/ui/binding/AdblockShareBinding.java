/*
 * Abstract data-binding base for a layout whose root is a ConstraintLayout, with bindable
 * AdblockShareViewModel and FragmentManager variables that stay null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.share_impl.scene.adblock.AdblockShareViewModel;

import androidx.fragment.app.FragmentManager;

public abstract class AdblockShareBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout root;

	@Nullable
	public AdblockShareViewModel viewModel;
	@Nullable
	public FragmentManager handler;

	/**
	 * The root argument is stored as the root field; bindingComponent, rootView and
	 * localFieldCount go to ViewDataBinding.
	 */
	public AdblockShareBinding(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout root, TextView gone) {
		super(bindingComponent, rootView, localFieldCount);
		this.root = root;
	}

}
