/*
 * Abstract binding for a toolbar with logo, settings, download and close images. It also holds a
 * nullable DownloadToolbarViewModel that stays null until it is assigned.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsabex.ixvonex.main.tool_bar.download.DownloadToolbarViewModel;

public abstract class DownloadToolbarBinding extends ViewDataBinding
{
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView download;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ImageView settings;
    @Nullable
    public DownloadToolbarViewModel viewModel;
    
    /**
     * Forwards the binding component, root view and slot count to ViewDataBinding before keeping
     * the four image views that have fields.
     */
    public DownloadToolbarBinding(final Object o, final View view, final int n, final FrameLayout frameLayout, final ImageView logo, final ImageView settings, final ImageView imageView2, final ImageView download, final ImageView close) {
        super(o, view, n);
        this.logo = logo;
        this.settings = settings;
        this.download = download;
        this.close = close;
    }
}
