/*
 * Swaps a whole text for a configured substitute when the text exactly equals a map key, and
 * otherwise returns the text unchanged.
 */
package app.feature

import app.core2.IAppVariant as AppVariant
import com.google.gson.reflect.TypeToken

class WordReplacer : BackgroundPlayFunction("word_replace") {
    /**
     * Only an exact whole-text match is replaced, so "Background" becomes "Dark mode" but
     * "Background play" is returned as is; null input stays null.
     */
    fun replace(source: CharSequence?): CharSequence? =
        source?.let { replacementMap[it] } ?: source
    
    /**
     * Built once on first use, falling back to the defaults when get2 returns null.
     */
    private val replacementMap: Map<String, String> by lazy {
        function.get2("map", object : TypeToken<Map<String, String>>() {}.type, defaultReplacements) ?: defaultReplacements
    }
    
    companion object {
        /**
         * Decided once when the class loads, from the app variant's premium state at that moment.
         */
        private val defaultReplacements: Map<String, String> =
            if (AppVariant.getInstance().isPremium()) mapOf("Background" to "Dark mode")
            else emptyMap()
    }
}
