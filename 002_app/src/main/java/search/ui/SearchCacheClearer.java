/*
 * Clears stored search history on execute by taking the search DAO from the SearchDatabase
 * singleton and calling clear on it.
 */
package search.ui;

import com.ixvonex.module.search_impl.db.SearchDatabase;

import app.api.PopupAction;

import search.history.SearchHistoryDao;

public final class SearchCacheClearer implements PopupAction {
    @Override
    public void execute() {
        SearchDatabase.Companion companion = SearchDatabase.Companion;
        ((SearchHistoryDao) SearchDatabase.getInstance().getSearchDao()).clear();
    }
}
