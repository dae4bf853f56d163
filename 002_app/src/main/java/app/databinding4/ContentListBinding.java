/*
 * Abstract binding base for a list layout with a thumbnail, a badge, a RecyclerView and two
 * included layouts for loading and error states. It keeps those views, ties the two included
 * bindings to itself, and exposes bindable slots for a YtbList, an index array, a layout manager
 * and an item decoration, with no setters of its own.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ytb.YtbList;

public abstract class ContentListBinding extends ViewDataBinding {
  @NonNull
  public final ActionItemBinding loadingBinding;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final VisibilityBindingBase errorBinding;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView badge;

  @Bindable
  public YtbList viewModel;

  @Bindable
  public int[] indices;

  @Bindable
  public RecyclerView.LayoutManager layoutManager;

  @Bindable
  public RecyclerView.ItemDecoration itemDecoration;

  public ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ActionItemBinding loadingBinding, ImageView thumbnail,
      VisibilityBindingBase errorBinding, RecyclerView list, TextView title, ImageView badge,
      View bg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBinding = loadingBinding;
    // Registering the included binding as contained makes its rebind requests go through this
    // binding.
    setContainedBinding(this.loadingBinding);
    this.thumbnail = thumbnail;
    this.errorBinding = errorBinding;
    setContainedBinding(this.errorBinding);
    this.list = list;
    this.badge = badge;
  }
}
