/*
 * Abstract data binding for a config dialog that keeps final references to its two icons, three
 * text views and divider. A subclass supplies all of them through the constructor, along with the
 * values ViewDataBinding needs.
 */
package app.configdialog3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.config_dialog_impl.config_dialog.ConfigDialogViewModel;

public abstract class ConfigDialogBinding extends ViewDataBinding {
    /**
     * Public and not final, and nothing in this class assigns it, so it stays null until set from
     * outside.
     */
    public ConfigDialogViewModel viewModel;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final View divider;

    public ConfigDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView actionIcon, ImageView headerIcon, TextView titleText, TextView subtitleText, TextView actionText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.headerIcon = headerIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.divider = divider;
    }
}
