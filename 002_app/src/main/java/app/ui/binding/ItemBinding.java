/*
 * Abstract data-binding base for a row layout: it keeps five views taken from the constructor and
 * declares setItem for the BadgeShareContext that drives them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.tabs2.BadgeShareContext;

public abstract class ItemBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout root;
	@NonNull
	public final ImageView image;
	@Nullable
	public final ConstraintLayout coverWrap;
	@NonNull
	public final TextView title;
	@NonNull
	public final TextView subtitle;

	@Nullable
	public BadgeShareContext item;

	/**
	 * Fields are filled by argument position, not by parameter name: root2 becomes root, image
	 * becomes image, duration becomes coverWrap, title becomes title and subtitle becomes
	 * subtitle.
	 */
	public ItemBinding(Object bindingComponent, View root, int localFieldCount, Barrier workarounds, LinearLayout root2, ImageView image, ImageView image2, ConstraintLayout duration, TextView coverWrap, TextView title, TextView image3, TextView subtitle) {
		super(bindingComponent, root, localFieldCount);
		this.root = root2;
		this.image = image;
		this.coverWrap = duration;
		this.title = title;
		this.subtitle = subtitle;
	}

	/**
	 * The implementation stores the item, sets a dirty bit and requests a rebind.
	 */
	public abstract void setItem(@Nullable BadgeShareContext Item);
}
