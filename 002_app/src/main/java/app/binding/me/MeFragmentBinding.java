/*
 * Abstract binding holding a container frame plus bindable fields for a MeViewModel, a fragment
 * manager, a span count and a function that adjusts FlexboxLayout layout params.
 */
package app.binding.me;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.ixvonex.module.me_impl.me.MeViewModel;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class MeFragmentBinding extends ViewDataBinding {
    public final FrameLayout container;
    public FragmentManager fragmentManager;
    public Function1<FlexboxLayout.LayoutParams, Unit> layoutParamsUpdater;
    public Integer spanCount;
    public MeViewModel viewModel;

    public MeFragmentBinding(Object obj, View view, int i, FrameLayout frameLayout) {
        super(obj, view, i);
        this.container = frameLayout;
    }
}
