/*
 * Single-method interface that returns a LifecycleOwner from getViewModelStore.
 */
package app.binder;

import androidx.lifecycle.LifecycleOwner;

public interface ViewModelOwner {
    LifecycleOwner getViewModelStore();
}
