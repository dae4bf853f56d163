/*
 * Holds country strings read on an IO coroutine from the asset labelled country.json; getCountries
 * returns the live list, which stays empty until loading finishes.
 */
package app.core2

import app.adblock.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CountryList : AssetFile{

    private var countries = mutableListOf<String>()
    override fun getLabel(): String{
        return "country.json"
    }

    fun getCountries(): List<String> {
        return countries
    }

    fun loadCountries(){
        GlobalScope.launch(Dispatchers.IO) {
            val jsonList = ResourceUtils.loadLanguages(CountryList)
            jsonList.forEach {
                // Each entry is a list, and its second element is kept.
                countries.add((it as List<*>)[1] as String)
            }
        }

    }
}
