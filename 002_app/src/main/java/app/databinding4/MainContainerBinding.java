/*
 * Abstract binding that exposes the root FrameLayout container and holds two nullable variables, a
 * FragmentManager presenter and a MainContainerViewModel. MainContainerContentBinding fills both
 * through its setters.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welsabex.ixvonex.main.container.MainContainerViewModel;

public abstract class MainContainerBinding extends ViewDataBinding
{
    @NonNull
    public final FrameLayout container;
    @Nullable
    public androidx.fragment.app.FragmentManager presenter;
    @Nullable
    public MainContainerViewModel viewModel;
    
    public MainContainerBinding(final Object o, final View view, final int n, final FrameLayout container) {
        super(o, view, n);
        this.container = container;
    }
}
