package app.feedback2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import list.ClickCallback;
import model.FeedbackIcon;

/**
 * Binding base for one feedback icon, with its item and a click callback typed to the icon.
 */
public abstract class FeedbackIconBinding extends ViewDataBinding {

  public FeedbackIcon mItem;

  public ClickCallback<FeedbackIcon> mItemHolder;

  public final ImageView imageView;

  public FeedbackIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
