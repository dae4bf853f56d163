/*
 * Typed ViewModelHolder restricted to ScreenLifecycle view models, adding no members.
 */
package toolbar3;

import app.binder.ScreenLifecycle;
import app.binder.ViewModelHolder;

public interface ViewModelBinding<VM extends ScreenLifecycle> extends ViewModelHolder<VM> {

}
