/*
 * Abstract binding for an input dialog that holds an edit text, a circular avatar, a name text, an
 * action button and a divider view. A static helper attaches a binding to a view already inflated
 * from layout R.layout.ab.
 */
package app.databinding4;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import free.pure.youtube.advanced.tuber.R;

public abstract class InputDialogBinding extends ViewDataBinding {

    public final EditText input;

    public final CircleImageView avatarView;

    public final TextView nameView;

    public final Button actionButton;

    public final View dividerView;

    public InputDialogBinding(Object component, View root, int localFieldCount,
                              EditText input, CircleImageView avatarView, TextView nameView,
                              Button actionButton, View dividerView) {
        super(component, root, localFieldCount);
        this.input = input;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.actionButton = actionButton;
        this.dividerView = dividerView;
    }

    /**
     * Nothing is inflated here: the given view is bound through the default component and the
     * result is cast, so the view must come from that layout or the cast fails.
     */
    public static InputDialogBinding inflate(View view) {
        return (InputDialogBinding) bind(
                androidx.databinding.DataBindingUtil.getDefaultComponent(),
                view,
                R.layout.ab
        );
    }

}
