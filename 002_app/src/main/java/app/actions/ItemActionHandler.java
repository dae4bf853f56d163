package app.actions;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import toolbarmodel.ToolbarViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Toolbar item state as live data. A click on the item runs bindView; a click on its button runs
 * performClick.
 */
public interface ItemActionHandler extends ToolbarViewModel {

    void bindView(View view);

    void performClick(View view);

    MutableLiveData<Integer> getCount();

    MutableLiveData<Integer> getTitle();

    MutableLiveData<Integer> getPosition();

    MutableLiveData<Function1<View, Unit>> getOnClick();

    MutableLiveData<Boolean> isVisible();
}
