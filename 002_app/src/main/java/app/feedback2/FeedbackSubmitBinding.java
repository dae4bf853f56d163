/*
 * Abstract data-binding holder for the feedback submit form. It exposes comment and email inputs,
 * three included picture-item bindings, a loading LinearLayout with its ProgressBar, and preview
 * and summary labels. A FeedbackSubmitViewModel variable is left for subclasses to set. The
 * constructor assigns every kept view once and registers each non-null item binding as a contained
 * binding, so those items are treated as part of this binding.
 */
package app.feedback2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.feedback_impl.page.dialog.FeedbackSubmitViewModel;

public abstract class FeedbackSubmitBinding extends ViewDataBinding {

  public FeedbackSubmitViewModel mViewModel;

  public final ConstraintLayout contentLayout;

  public final EditText commentText;

  public final EditText emailText;

  public final FeedbackSubmitItemBinding itemOne;

  public final FeedbackSubmitItemBinding itemTwo;

  public final FeedbackSubmitItemBinding itemThree;

  public final LinearLayout loadingLayout;

  public final ProgressBar loadingView;

  public final TextView previewLabel;

  public final TextView summaryLabel;

  public FeedbackSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout1,
      EditText commentText, EditText emailText, FeedbackSubmitItemBinding itemOne,
      FeedbackSubmitItemBinding itemTwo, FeedbackSubmitItemBinding itemThree,
      LinearLayout loadingLayout, ProgressBar loadingView, TextView loadingText,
      TextView previewLabel, TextView summaryLabel, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The contentLayout1 argument fills the contentLayout field.
    this.contentLayout = contentLayout1;
    this.commentText = commentText;
    this.emailText = emailText;
    this.itemOne = itemOne;
    // Each included item binding is contained in this one. Null slots are skipped, so an absent
    // include leaves that item null.
    if (itemOne != null) {
      setContainedBinding(itemOne);
    }
    this.itemTwo = itemTwo;
    if (itemTwo != null) {
      setContainedBinding(itemTwo);
    }
    this.itemThree = itemThree;
    if (itemThree != null) {
      setContainedBinding(itemThree);
    }
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.previewLabel = previewLabel;
    this.summaryLabel = summaryLabel;
  }
}
