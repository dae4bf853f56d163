package app.binding.lockscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.play_background_impl.lock_screen.LockScreenDialogViewModel;

/**
 * Base binding for the lock screen dialog. The background image, simple name and title are
 * accepted but not kept as fields.
 */
public abstract class LockScreenDialogBinding extends ViewDataBinding {
  public LockScreenDialogBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView bgImage, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ImageView fourthIcon, ProgressBar progressBar, TextView simpleName, TextView firstLabel,
      TextView secondLabel, TextView thirdLabel, TextView title, TextView fourthLabel) {
    // Only the four icon and label pairs and the progress bar are stored for access.
    super(bindingComponent, root, localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.progressBar = progressBar;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ProgressBar progressBar;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public LockScreenDialogViewModel viewModel;

}
