/*
 * Holds language strings read on an IO coroutine from the asset labelled language.json;
 * getLanguages returns the live list, which stays empty until loading finishes.
 */
package app.core2

import app.adblock.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LanguageList : AssetFile{

    private var languages = mutableListOf<String>()
    override fun getLabel(): String{
        return "language.json"
    }

    fun getLanguages(): List<String> {
        return languages
    }

    fun loadLanguages(){
        GlobalScope.launch(Dispatchers.IO) {
            val jsonList = ResourceUtils.loadLanguages(LanguageList)
                jsonList.forEach {
                    // Each entry is a list, and its first element is kept.
                    languages.add((it as List<*>)[0] as String)
                }
            }

    }
}
