package app.actions;

import android.view.View;

import androidx.databinding.ObservableField;
import toolbarmodel.ToolbarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Toolbar item state as observable fields. Views are attached with bindView and detached with
 * unbindView.
 */
public interface ItemActionHandler extends ToolbarViewModel {

    void bindView(View view);

    void unbindView(View view);

    ObservableField<Integer> getCount();

    ObservableField<Integer> getTitle();

    ObservableField<Integer> getPosition();

    ObservableField<Function1<View, Unit>> getOnClick();

    ObservableField<Boolean> isVisible();
}
