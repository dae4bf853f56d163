/*
 * Keeps the recent search terms in an ordered map that mirrors each change into SearchDatabase,
 * and fetches typed-text suggestions through a hot-fix parser. addNewValue writes terms into the
 * map, and getHistory reads them back newest first. While query holds text, getHistory instead
 * asks the parser and caches the mapped result in suggestions. The database follows the map
 * through the overridden put, remove and eviction hook, so every map change has a matching insert
 * or delete.
 */
package app.util.sort

import app.core2.LocaleUtil
import app.listitem.AssociateTextItem
import app.listitem.HistoryHeaderItem
import app.item.BaseItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestSearchParam
import com.ixvonex.extractor.base.ytb.parser.IHotFixYtbParser
import com.ixvonex.extractor.host.host_interface.HotFixProxyServiceHelper
import com.ixvonex.module.search_impl.db.SearchDatabase
import logging.Logger
import search.history.SearchHistory

class SearchHistoryStore {
    companion object {
        /**
         * When the service is not an IHotFixYtbParser this is null and suggestions stay empty.
         */
        private val parser = HotFixProxyServiceHelper.getHotFixProxyService(258) as? IHotFixYtbParser

        private fun insertEntry(store: SearchHistoryStore, history: SearchHistory) = 
            SearchDatabase.getInstance().getSearchDao().insert(history)

        private fun deleteEntry(store: SearchHistoryStore, key: String?) = 
            SearchDatabase.getInstance().getSearchDao().delete(key)
    }

    /**
     * Any non-blank value switches getHistory from stored history to suggestions.
     */
    var query: String? = null
    var suggestions: List<BaseItem>? = null

    /**
     * Insertion order is oldest first, which getHistory relies on when it reverses the values.
     */
    val cache = object : LinkedHashMap<String, HistoryHeaderItem>() {
        override fun put(key: String, value: HistoryHeaderItem): HistoryHeaderItem? {
            // A failed insert is only logged, so the in-memory entry is added even when the
            // database write fails.
            try { insertEntry(this@SearchHistoryStore, SearchHistory(key, System.currentTimeMillis())) } catch (c: Exception) { Logger.instance.logException(c) }
            return super.put(key, value)
        }

        override fun remove(key: String): HistoryHeaderItem? {
            // Unlike put, a database error here is not caught and reaches the caller before the
            // map changes.
            deleteEntry(this@SearchHistoryStore, key)
            return super.remove(key)
        }

        // Keeps at most 20 entries; an evicted key is also deleted from the database
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, HistoryHeaderItem>?): Boolean {
            // Eviction skips the overridden remove, so the row is deleted here. Example: the 21st
            // distinct put makes size 21, which is over 20, so the oldest key is dropped from both
            // the map and the database.
            val max = size > 20
            try {if (max && eldest != null) deleteEntry(this@SearchHistoryStore, eldest.key) } catch (c : Exception) { Logger.instance.logException(c) }
            return max
        }
    }

    /**
     * The newest searches first while nothing is typed; suggestions for the typed text otherwise.
     */
    fun getHistory(): List<BaseItem> {
        val text = query
        if (text.isNullOrBlank()) {
            // Reversing the values puts the newest search first.
            return if (LocaleUtil.isSearchHistoryEnabled()) cache.values.reversed() else emptyList()
        }
        if (!LocaleUtil.isShowSearchSuggestions()) return emptyList()
        // Suggestions are fetched on every call with typed text, using type "all", no restricted
        // mode and an empty cookie.
        associateSearch("all", false, "")
        return suggestions.orEmpty()
    }

    /**
     * A repeated search moves to the newest place.
     */
    fun addNewValue(value: String) {
        // With history turned off, nothing is stored in the map or the database.
        if (!LocaleUtil.isSearchHistoryEnabled()) return
        // Putting an existing key keeps its old position, so it is removed first. Example: [a, b]
        // plus a gives [b], then [b, a].
        cache.remove(value)
        cache[value] = HistoryHeaderItem(value)
    }

    private fun associateSearch(type: String, restrictedMode: Boolean, reCaptchaCookie: String) {
        val param: IRequestSearchParam = object : IRequestSearchParam {
            // A null query is sent as an empty keyword.
            override var keyword: String = query ?: ""
            override var type: String = type
            override var duration: String = "all"
            override var uploaded: String = "all"
            override var isRestrictedMode = restrictedMode
            override var cookie = reCaptchaCookie
            override var language = LocaleUtil.getAppLanguage()
            override var country = LocaleUtil.getContentCountry()
            override var tabTag: String = "Search#Associate"
            override var isRequestMore: Boolean = false
            override var isMobilePage: Boolean = false
            override var extra: Any? = null
        }
        // A null parser or null response data leaves this null, which getHistory turns into an
        // empty list.
        suggestions = parser?.requestAssociateSearch(param)?.data?.map { AssociateTextItem(it) }?.toMutableList()
    }
}
