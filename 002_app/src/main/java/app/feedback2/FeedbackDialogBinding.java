/*
 * Abstract data-binding holder for a feedback dialog layout. It exposes the button, content
 * container, text input, close icon and title as final fields set once by the constructor, plus a
 * dialog view model variable left for subclasses to assign.
 */
package app.feedback2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dialog.FeedbackDialogViewModel;

public abstract class FeedbackDialogBinding extends ViewDataBinding {

  public FeedbackDialogViewModel mViewModel;

  public final Button button;

  public final ConstraintLayout contentLayout;

  public final EditText inputText;

  public final ImageView closeIcon;

  public final TextView titleText;

  public FeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ConstraintLayout contentLayout1,
      EditText inputText, ImageView closeIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    // The constructor's contentLayout1 argument is what backs the contentLayout field.
    this.contentLayout = contentLayout1;
    this.inputText = inputText;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
  }
}
