package app.page.contract;

import androidx.fragment.app.Fragment;

import app.binder.ViewModelOwner;
import app.lifecycle2.LifecycleHost;
import app.lifecycle2.ObservableField;
import app.lifecycle2.ViewModel;

import kotlin.Pair;
import kotlin.Triple;

import tabs.TabEntry;

public interface FragmentPage extends ViewModelOwner,LifecycleHost, PageCallbacks{
    ObservableField<Boolean> isLoading();
    /**
     * Each value pairs a fragment class and a string with that tab's view model and tab entry.
     */
    ObservableField<Triple<Pair<Class<? extends Fragment>, String>, ViewModel, TabEntry>> getTabs();
}
