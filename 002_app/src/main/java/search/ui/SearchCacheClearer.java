package search.ui;

import com.ixvonex.module.search_impl.db.SearchDatabase;

import app.api.PopupAction;

import search.history.SearchHistoryDao_Impl;

public final class SearchCacheClearer implements PopupAction {
    /**
     * Clears search history through the database singleton. The cast throws ClassCastException if
     * getSearchDao returns another DAO type.
     */
    @Override
    public void execute() {
        SearchDatabase companion = SearchDatabase.Companion;
        ((SearchHistoryDao_Impl) SearchDatabase.getInstance().getSearchDao()).clear();
    }
}
