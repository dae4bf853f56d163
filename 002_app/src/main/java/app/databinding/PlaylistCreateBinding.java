/*
 * Abstract binding base for a create-playlist layout that keeps the name input, the cancel and
 * confirm buttons, and the view model variable for the implementation to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.playlist_impl.page.playlist_create.PlaylistCreateViewModel;

public abstract class PlaylistCreateBinding extends ViewDataBinding {

    public final TextView cancelButton;

    public final TextView confirmButton;

    public PlaylistCreateViewModel viewModel;

    public final EditText nameInput;

    public PlaylistCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText nameInput, TextView vsDivider, TextView cancelButton, TextView confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}
