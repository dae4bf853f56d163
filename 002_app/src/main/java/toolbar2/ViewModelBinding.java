package toolbar2;

import app.binder.ScreenLifecycle;

/**
 * Narrows the toolbar3 binding: VM must be both ScreenLifecycle and ToolbarOwner.
 */
public interface ViewModelBinding<VM extends ScreenLifecycle & ToolbarOwner> extends toolbar3.ViewModelBinding<VM> {
}
