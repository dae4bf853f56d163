/*
 * Abstract holder for a refreshable list screen's views: header and footer included bindings,
 * avatar and banner images, username and empty-state texts, a RecyclerView and its
 * SwipeRefreshLayout. The constructor only stores these and links the two included bindings. The
 * viewModel, itemDecoration, layoutManager and scrollState fields are not set here.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding3.ActionItemBinding;
import app.binding3.VisibilityBindingBase;
import app.ytb.YtbList;

public abstract class RefreshableListBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final ConstraintLayout root;

  public final TextView emptyText;

  public final TextView username;

  public final VisibilityBindingBase footer;

  public final ActionItemBinding header;

  public final RecyclerView list;

  public final ImageView banner;

  public final SwipeRefreshLayout refreshLayout;

  public YtbList viewModel;

  public RecyclerView.ItemDecoration itemDecoration;

  public RecyclerView.LayoutManager layoutManager;

  public int[] scrollState;

  public RefreshableListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, ActionItemBinding header, ImageView avatar,
      ImageView bg, VisibilityBindingBase footer, RecyclerView list,
      SwipeRefreshLayout refreshLayout, TextView username, TextView emptyText, View viewCover) {
    // The bg view is kept as banner; viewCover is accepted but not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.header = header;
    // setContainedBinding links the included binding to this one, so its rebind requests go
    // through this binding; the step is skipped when the include is absent.
    if (header != null) {
      setContainedBinding(header);
    }
    this.avatar = avatar;
    this.banner = bg;
    this.footer = footer;
    if (footer != null) {
      setContainedBinding(footer);
    }
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.username = username;
  }
}
