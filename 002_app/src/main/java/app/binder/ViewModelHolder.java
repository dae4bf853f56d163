/*
 * Gives typed read access to a screen's view model, plus a setter that takes any ScreenLifecycle.
 */
package app.binder;

public interface ViewModelHolder<VM extends ScreenLifecycle> {

    VM getViewModel();

    void setViewModel(ScreenLifecycle model);
}
