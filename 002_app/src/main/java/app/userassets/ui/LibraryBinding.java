/*
 * Abstract binding for the library page with one FrameLayout container and the viewModel and
 * presenter variables that a subclass fills in.
 */
package app.userassets.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.user_assets_impl.page.library.LibraryViewModel;

import androidx.fragment.app.FragmentManager;

public abstract class LibraryBinding extends ViewDataBinding {
  public final FrameLayout contentContainer;
  public LibraryViewModel viewModel;
  public FragmentManager presenter;

  public LibraryBinding(Object obj, View view, int i, FrameLayout frameLayout) {
    super(obj, view, i);
    this.contentContainer = frameLayout;
  }
}
