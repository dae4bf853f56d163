/*
 * Host contract: settable title, path-to-index lookup, and a view model that is both a
 * PageViewModel and PageComponents.
 */
package app.mvvm.page;

import com.ixvonex.base_impl.mvvm.PageViewModel;

public interface PageHost<VM extends PageViewModel<?> & PageComponents> {

    public String getTitle();

    public void setTitle(String title);

    public int findIndex(String path);

    public VM getViewModel();
}
