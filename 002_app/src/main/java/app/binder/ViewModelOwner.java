package app.binder;

import lifecycle.LifecycleHost;

/**
 * Exposes the store through which view models are kept.
 */
public interface ViewModelOwner {
    LifecycleHost getViewModelStore();
}
