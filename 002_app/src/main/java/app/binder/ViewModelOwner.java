package app.binder;

import androidx.lifecycle.ViewModelStore;

/**
 * Exposes the store through which view models are kept.
 */
public interface ViewModelOwner {
    ViewModelStore getViewModelStore();
}
