/*
 * Binds a LinearLayout-rooted layout that holds one FrameLayout but no bound expressions. The
 * constructor maps the views, tags the root with this binding and calls invalidateAll, which sets
 * one flag and requests a rebind; executeBindings only clears the flags, so hasPendingBindings
 * turns false after the first pass and no view is ever written.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import free.pure.youtube.advanced.tuber.R;

import org.schabi.newpipe.download.DownloadViewModel;

public class DownloadBinding extends FrameLayoutBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id i4 lands in slot 1 of the array mapBindings returns.
    sViewsWithIds.put(R.id.i4, 1);
  }
  @NonNull
  public final LinearLayout root;

  public DownloadBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  // the views are mapped once and handed on to the real constructor
  private DownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local field slots, since nothing is observed.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        );
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // Tagging the root with this binding lets it be found again from the root view.
    root.setTag(com.ixvonex.extractor.base.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (33 == variableId) {
      DownloadViewModel viewModel = (DownloadViewModel) variable;
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
