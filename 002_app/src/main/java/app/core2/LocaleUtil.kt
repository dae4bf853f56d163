/*
 * Resolves content country and app language from default SharedPreferences. It falls back to the
 * system locale and checks results against the loaded CountryList and LanguageList, and it also
 * reads two search toggles. The Application overloads return the raw stored string, which can be
 * empty or system, without validation.
 */
package app.core2

import android.app.Application
import android.os.Build
import androidx.preference.PreferenceManager
import app.lifecycle2.currentApplication
import com.ixvonex.extractor.host.nongp.R
import java.util.Locale

object LocaleUtil {

    /**
     * Both are captured once when the object initializes, so later locale changes do not reach
     * them.
     */
    val defaultLanguage = Locale.getDefault().language
    val defaultCountry = Locale.getDefault().country

    /**
     * 内容国家
     */
    fun getContentCountry(): String {
        // A null, blank or system value falls back to defaultCountry; for example, a stored ""
        // with device country GB yields GB before validCountry runs.
        val gl = currentApplication.let { PreferenceManager.getDefaultSharedPreferences(it).getString(it.getString(
            R.string.content_country_key), "").takeUnless { it?.isBlank() == true || it == "system" }
        } ?: defaultCountry

        return validCountry(gl)
    }

    fun getContentCountry(app: Application): String?{
        return app.let { PreferenceManager.getDefaultSharedPreferences(it).getString(it.getString(
            R.string.content_country_key), "")}
    }


    /**
     * 自定义内容国家默认为US
     */
    fun validCountry(con: String): String {
        // An empty list means loading has not finished, so the input passes through unchanged;
        // otherwise an unknown code such as ZZ becomes US.
        if (CountryList.getCountries().isEmpty()) return con
        if (!CountryList.getCountries().contains(con)) return "US"
        return con
    }

    /**
     * 应用语言
     */
    fun getAppLanguage(): String {
        val hl = currentApplication.let { PreferenceManager.getDefaultSharedPreferences(it).getString(it.getString(
            R.string.app_language_key), "").takeUnless { it?.isBlank() == true || it == "system" }
        } ?: getSystemLanguage()
        return validLanguage(hl)
    }

    fun getAppLanguage(app: Application): String?{
        return app.let { PreferenceManager.getDefaultSharedPreferences(it).getString(it.getString(
            R.string.app_language_key), "")}
    }

    /**
     * 功能：自定义语言不在语言列表时默认英语
     * 扩展：自定义语言不在语言列表，但在系统语言列表内，默认为语言列表内系统语言
     */
    fun validLanguage(lan: String): String {
        if (LanguageList.getLanguages().isEmpty()) return lan
        // Candidates are tried in order: the stored language, then the system tag, then
        // defaultLanguage, each normalized; if none is listed the result is en. The local val
        // shadows the property.
        val language = normalizeLocale(lan)
        if (LanguageList.getLanguages().contains(language)) return language
        val systemLanguage = normalizeLocale(getSystemLanguage())
        if (LanguageList.getLanguages().contains(systemLanguage)) return systemLanguage
        val defaultLanguage = normalizeLocale(defaultLanguage)
        if (LanguageList.getLanguages().contains(defaultLanguage)) return defaultLanguage
        return "en"
    }

    /**
     * 获取系统语言
     */

    fun getSystemLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later this reads the current default locale, for example en-US;
            // below that it uses the values captured at init, giving en- when the country is
            // empty.
            Locale.getDefault().toLanguageTag()
        } else {
            "${defaultLanguage}-${defaultCountry}"
        }
    }





    /**
     * 语言标准化
     * en-us <-> en-US
     * en <-> en
     *
     */

    fun normalizeLocale(s: String): String {
        // Only the first hyphen splits the string; the rest keeps its hyphens and is upper-cased,
        // so pt-br gives pt-BR and zh-hant-tw gives zh-HANT-TW.
        return if(s.contains("-")) {
            val first = s.substring(0, s.indexOf("-")).lowercase(Locale.US)
            val second = s.substring(s.indexOf("-"), s.length).uppercase(Locale.US)
            "$first$second"
        }else {
            s.lowercase(Locale.US)
        }
    }

    /**
     * 是否显示搜索关键词
     */

    fun isShowSearchSuggestions(): Boolean {
        return currentApplication.let {
            PreferenceManager.getDefaultSharedPreferences(it).getBoolean(
                it.getString(R.string.show_search_suggestions_key), true
            )
        }
    }

    /**
     * 是否显示搜索历史记录
     */
    fun isSearchHistoryEnabled(): Boolean {
        return currentApplication.let { PreferenceManager.getDefaultSharedPreferences(it).getBoolean(
            it.getString(R.string.enable_search_history_key), true)
        }
    }
}
