/*
 * Base data binding for an app bar layout. It holds the title text view and the icon image view,
 * along with a view model field that subclasses fill in.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixvonex.module.app_notification.impl.ui.notifications.appbar.NotificationsToolbarViewModel;

/**
 * Binding for an app bar with a title and an icon.
 */
@SuppressWarnings("unchecked")
public abstract class AppbarBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;

    /**
     * Starts null; NotificationsToolbarBindingImpl sets it through setViewModel and reads it while
     * binding and when the icon is clicked.
     */
    public NotificationsToolbarViewModel viewModel;

    public AppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView title, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
    }
}
