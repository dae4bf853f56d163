/*
 * Holds the twelve views of the lock-screen page and its view model for a subclass that does the
 * binding. AppDataBinderMapper builds LockScreenDialogBinding2 for the matching layout tag.
 */
package app.binding.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.play_background_impl.lock_screen.LockScreenDialogViewModel;

/**
 * Base binding for the lock-screen player page (fragment_play_lock_screen): the background, time,
 * date, title and cover, the previous, play/pause and next buttons, the lock button and the
 * swipe-to-unlock tip.
 */
public abstract class LockScreenDialogBinding extends ViewDataBinding {
  /**
   * Stores each view argument into the field of the same role, in the order given. Several
   * arguments share a type, such as the three TextViews for time, date and title or the ImageView
   * buttons, so swapping two of them still compiles but wires the wrong views.
   */
  public LockScreenDialogBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView backgroundImage, TextView timeTextView, TextView dateTextView, TextView titleTextView,
      ImageView coverImage, ImageView previousButton, ImageView playButton, ImageView nextButton,
      TextView lockTextView, View hintButton, TextView hintTextView, ImageView animView) {
    super(bindingComponent, root, localFieldCount);
    this.backgroundImage = backgroundImage;
    this.timeTextView = timeTextView;
    this.dateTextView = dateTextView;
    this.titleTextView = titleTextView;
    this.coverImage = coverImage;
    this.previousButton = previousButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.lockTextView = lockTextView;
    this.hintButton = hintButton;
    this.hintTextView = hintTextView;
    this.animView = animView;
  }

  public final ImageView backgroundImage;

  public final TextView timeTextView;

  public final TextView dateTextView;

  public final TextView titleTextView;

  public final ImageView coverImage;

  public final ImageView previousButton;

  public final ImageView playButton;

  public final ImageView nextButton;

  public final TextView lockTextView;

  public final View hintButton;

  public final TextView hintTextView;

  public final ImageView animView;

  /**
   * Not final and not set by the constructor, so it stays null until assigned.
   */
  public LockScreenDialogViewModel viewModel;

}
