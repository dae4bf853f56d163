/*
 * Collects helpers that convert dp to pixels, unwrap server responses, read a language list from
 * assets, and apply the user's saved locale from default shared preferences. The pixel and asset
 * helpers use currentApplication, while the locale helpers use the Context they are given.
 */
package app.adblock

import android.content.Context
import android.util.TypedValue
import com.google.gson.Gson
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.host.nongp.R
import kotlinx.coroutines.channels.BroadcastChannel
import androidx.preference.PreferenceManager
import app.lifecycle2.currentApplication
import app.core2.AssetFile
import app.core2.LanguageConfig
import request.param.InvalidRequestException
import request.param.RequestException
import logging.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import kotlin.math.roundToInt

object ResourceUtils {
    /**
     * Uses the current application's display density, so at density 2.0, 8dp becomes 16f.
     */
    fun dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, currentApplication.resources.displayMetrics)

    /**
     * The checks run in a fixed order: null, code -405, not successful, then missing data. Each
     * one throws a different exception and uses msg as the text when it is present.
     */
    fun <T> unwrapResponse(response: IBaseResponse<T>?): T {
        if (response == null) {
            throw IllegalStateException("No response")
        }

        if (response.code == -405) {
            throw InvalidRequestException(response.msg ?: "no channel")
        }

        if (!response.isSuccessful) {
            throw IOException(response.msg ?: "code is ${response.code}")
        }

        return response.data ?: throw RequestException(response.msg ?: "No data")
    }

    fun loadLanguages(languageList: AssetFile): List<*> {
        val languageStringJson = StringBuilder()
        try {
            val bufferedReader = BufferedReader(InputStreamReader(currentApplication.assets.open(languageList.label)))
            bufferedReader.use {
                while (true) {
                    // readLine drops line breaks, so the lines are joined with no separator. The
                    // elvis break ends the loop at the end of the stream.
                    languageStringJson.append(bufferedReader.readLine() ?: break)
                }
            }
        } catch (e: IOException) {
            // A missing or unreadable asset is only logged. The builder stays empty, so the method
            // returns an empty list.
            Logger.error(e)
        }
        if (languageStringJson.isNotEmpty()) {
            try {
                // Null data is turned into an exception, so the catch below logs it and the method
                // falls through to the empty list.
                return Gson().fromJson(languageStringJson.toString(), LanguageConfig::class.java).data ?: throw NullPointerException()
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        return emptyList<Any>()
    }

    fun <E> createBroadcastChannel(): BroadcastChannel<E> {
        return BroadcastChannel(1)
    }

    fun Context.applySavedLocale() {
        val desiredLocale = getSavedLocale(this)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.setLocale(desiredLocale)
        res.updateConfiguration(conf, dm)
    }

    /**
     * toInt truncates toward zero, so 1.9px gives 1, while dpToPxRounded gives 2.
     */
    fun dpToPxInt(dp: Float) = dpToPx(dp).toInt()

    fun getSavedLocale(context: Context): Locale {
        // Uses "en" when no language is stored.
        val language = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.app_language_key), "en")!!
        val savedLocale = when {
            language == context.getString(R.string.default_localization_key) -> Locale.getDefault()
            // A value with a hyphen, such as pt-BR, is split into a language and a country. A
            // value without one becomes a language-only Locale.
            language.matches(".*-.*".toRegex()) -> {
                val split = language.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                Locale(split[0], split[1])
            }
            else -> Locale(language)
        }
        return savedLocale
    }

    fun dpToPxRounded(dp: Float) = dpToPx(dp).roundToInt()
}
