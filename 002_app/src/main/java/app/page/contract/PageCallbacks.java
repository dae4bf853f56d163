package app.page.contract;

import host.FragmentManager2;

import java.util.Set;

/**
 * Actions a page host offers to its items: removal, selection, messages and opening links.
 */
public interface PageCallbacks {
    void removeItem(String itemId);
    Set<String> getSelectedIds();

    void showMessage(FragmentManager2 fm,String message);
    void openUrl(String url);
}
