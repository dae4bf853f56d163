/*
 * Abstract binding for a rating detail layout that keeps the views handed to its constructor, plus
 * a view model slot. The constructor passes obj, view and i to ViewDataBinding and stores five of
 * its views; the ImageView argument is not kept in any field.
 */
package app.ui.rating;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.rating.RatingViewModel;

public abstract class RatingDetailBinding extends ViewDataBinding {
  public final Button firstButton;
  public final Button secondButton;
  public final ConstraintLayout rootLayout;
  public final RatingBar ratingBar;
  public final TextView titleText;
  /**
   * Not final and not set in the constructor, so it stays null until something assigns it.
   */
  public RatingViewModel viewModel;

  public RatingDetailBinding(Object obj, View view, int i, Button button, Button button2,
      ConstraintLayout constraintLayout, ImageView imageView, RatingBar ratingBar2,
      TextView textView) {
    super(obj, view, i);
    this.firstButton = button;
    this.secondButton = button2;
    this.rootLayout = constraintLayout;
    this.ratingBar = ratingBar2;
    this.titleText = textView;
  }
}
