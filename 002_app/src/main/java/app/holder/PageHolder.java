/*
 * ToolbarHolder whose view model must implement both ScreenLifecycle and LibraryToolbarCallback.
 */
package app.holder;

import app.binder.ScreenLifecycle;

import toolbar3.ToolbarHolder;

public interface PageHolder<VM extends ScreenLifecycle & LibraryToolbarCallback> extends ToolbarHolder<VM> {
}
