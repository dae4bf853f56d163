/*
 * Abstract data-binding holder for one icon view, pairing the ImageView with a PlatformEntity item
 * and a ClickCallback typed to that entity, both filled by subclasses.
 */
package app.feedback2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.demo.binding.ClickCallback;
import feedback.model.PlatformEntity;

public abstract class FeedbackIconBinding extends ViewDataBinding {

  public PlatformEntity mItem;

  public ClickCallback<PlatformEntity> mItemHolder;

  public final ImageView imageView;

  public FeedbackIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
