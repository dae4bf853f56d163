/*
 * Abstract data-binding base for a layout with root and content ConstraintLayouts, an image, three
 * text views and a divider, plus bindable SybeRioViewModel and FragmentManager variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.share_impl.scene.exit.SybeRioViewModel;

import androidx.fragment.app.FragmentManager;

public abstract class SybeRioBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ConstraintLayout content;
	@NonNull
	public final ImageView image;
	@NonNull
	public final TextView message;
	@NonNull
	public final TextView title;
	@NonNull
	public final TextView action;
	@NonNull
	public final View divider;

	@Nullable
	public SybeRioViewModel viewModel;
	@Nullable
	public FragmentManager handler;

	/**
	 * Fields come from arguments by position, not by parameter name: title2 is stored as action,
	 * and message2, a plain View, is stored as divider.
	 */
	public SybeRioBinding(Object bindingComponent, View rootView, int localFieldCount, ConstraintLayout root, ConstraintLayout content, ImageView image, ImageView text, TextView title, TextView text2, TextView message, View image2, TextView title2, View message2) {
		super(bindingComponent, rootView, localFieldCount);
		this.root = root;
		this.content = content;
		this.image = image;
		this.title = title;
		this.message = message;
		this.action = title2;
		this.divider = message2;
	}

}
