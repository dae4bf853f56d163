/*
 * Interface giving a page a ShareTracker and a ParentShareViewModel.
 */
package app.mvvm.page;

import app.tabs2.ParentShareViewModel;

import tracking.event.ShareTracker;

public interface PageComponents {

    public ShareTracker getUiState();

    public ParentShareViewModel getNavigation();
}
