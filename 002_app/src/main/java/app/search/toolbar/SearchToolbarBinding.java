/*
 * Holds the views of a search toolbar: an input field, back, clear and voice image buttons, and
 * the root constraint layout, together with a SearchToolbarViewModel variable. The constructor
 * only stores the views it receives, in the order input, back, clear, voice, layout.
 */
package app.search.toolbar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.search_impl.search.toolbar.SearchToolbarViewModel;

@SuppressWarnings("unchecked")
public abstract class SearchToolbarBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final ImageView clearButton;

  public final EditText searchInput;

  public SearchToolbarViewModel viewModel;

  public final ImageView voiceButton;

  public final ConstraintLayout toolbarLayout;

  public SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, ImageView backButton, ImageView clearButton, ImageView voiceButton,
      ConstraintLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.voiceButton = voiceButton;
    this.toolbarLayout = toolbarLayout;
  }
}
