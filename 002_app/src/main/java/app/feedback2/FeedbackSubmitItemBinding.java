/*
 * Abstract data-binding holder for one picture slot of the submit form. It exposes the add-image
 * view and keeps the picture entity, an int position and the shared submit view model as binding
 * variables.
 */
package app.feedback2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.feedback_impl.page.dialog.FeedbackSubmitViewModel;

import feedback.model.FeedbackPicEntity;

public abstract class FeedbackSubmitItemBinding extends ViewDataBinding {

  public FeedbackPicEntity mItem;

  public int mPosition;

  public FeedbackSubmitViewModel mViewModel;

  public final AppCompatImageView addImage;

  public FeedbackSubmitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView addImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
  }

  /**
   * Concrete bindings supply these setters for the three variables above.
   */
  public abstract void setItem(FeedbackPicEntity item);

  public abstract void setPosition(int position);

  public abstract void setViewModel(FeedbackSubmitViewModel viewModel);
}
