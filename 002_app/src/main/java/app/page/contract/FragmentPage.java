package app.page.contract;

import androidx.fragment.app.Fragment;

import app.binder.ViewModelOwner;
import app.binder.ScreenLifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;
import kotlin.Triple;

import navigation.PageOptions;

public interface FragmentPage extends ViewModelOwner,ScreenLifecycle, PageCallbacks{
    MutableLiveData<Boolean> getMessagesState();
    /**
     * Each value pairs a fragment class and a string with that tab's view model and what to do with the fragment.
     */
    MutableLiveData<Triple<Pair<Class<? extends Fragment>, String>, ViewModel, PageOptions>> getPendingNavigation();
}
