/*
 * Contract that a screen host implements. It combines view-model access, lifecycle, scope and
 * store providers with hooks to read page arguments, create the view model and the view, run
 * bindings and start observing data. The observers in this package reach the view model through
 * it.
 */
package app.binder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LifecycleOwner;
import app.viewmodel.provider.MvvmActivity;
import provider.ScopeProvider;
import provider.StoreProvider;
import screen.ScreenHost;

public interface FragmentContract<VM extends ScreenLifecycle> extends ViewModelHolder<VM>, ScreenHost, MvvmActivity, LifecycleOwner, ScopeProvider, StoreProvider {

    Bundle getPageArguments();

    ScreenLifecycle createViewModel();

    View createView(LayoutInflater inflater, ViewGroup container);

    ViewModelProvider getViewModelProvider2();

    void executeBindings();

    void observeData();
}
