/*
 * Fills a shared map of request parameters that describe the app and device: product name, version
 * name and code, country, locale, SDK level, brand, model, network operator, package name and a
 * 0–99 bucket taken from the device id. Values that need the app context are skipped when it is
 * null. Telephony failures are logged and fall back to empty strings. Each call overwrites keys in
 * place and ends by offering a DefaultParamsProvider to the provider list, which providerss
 * returns as a List.
 */
package app.network

import analytics.params.DefaultParamsProvider
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.activation2.ISpActivationDataReader
import app.application.App2
import app.common.CommonParamsProvider
import app.util3.ChannelResolver
import device.StringUtil
import io.github.prototypez.appjoint.AppJoint
import logging.Logger
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 网络params
 */
object DeviceParams {
    /**
     * LinkedHashMap keeps first-insertion order, so repeated fills replace values without
     * reordering keys.
     */
    val params: MutableMap<String, String> = LinkedHashMap<String, String>()

    /**
     * Stays -1 until an activation reader is found; once set, it keeps its value even if a later
     * fill finds no reader.
     */
    private var bucket = -1

    //other params provider
    private val providers: MutableList<CommonParamsProvider> = ArrayList<CommonParamsProvider>()

    val providerss:List<CommonParamsProvider>
        get() = providers

    /**
     * Adds the provider only if no equal one is already listed, so repeated calls with the same
     * provider keep a single entry.
     */
    fun addProvider(iParamsProvider: CommonParamsProvider) {
        if (!providers.contains(iParamsProvider)) {
            providers.add(iParamsProvider)
        }
    }

    fun fillDeviceParams() {

        // productName
        params["anm"] = "ixvonex"

        val context = App2.appContext

        //string versionName
        if (context != null) {
            // Version info is loaded from the context only when the cached value is missing: a
            // null name, or a code of 0 or below.
            var versionName = ChannelResolver.versionName
            if (versionName == null) {
                ChannelResolver.loadVersionInfo(context)
                versionName = ChannelResolver.versionName
            }
            params["ver"] = versionName!!
        }

        //string  versionCode
        if (context != null) {
            var versionCode = ChannelResolver.versionCode
            if (versionCode <= 0) {
                ChannelResolver.loadVersionInfo(context)
                versionCode = ChannelResolver.versionCode
            }
            params["verc"] = versionCode.toString()
        }

        //string iso country code
        if (context != null) {
            var country: String?
            try {
                // Country comes from the SIM, then the network, then the default locale, and
                // otherwise is an empty string. If the service lookup fails, telephonyManager is
                // null, the !! throws, and the outer catch also yields an empty string.
                var telephonyManager: TelephonyManager?
                try {
                    telephonyManager =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                } catch (e: Exception) {
                    Logger.log(e)
                    telephonyManager = null
                }
                country = telephonyManager!!.simCountryIso
                if (TextUtils.isEmpty(country)) {
                    country = telephonyManager.networkCountryIso
                    if (TextUtils.isEmpty(country)) {
                        country = Locale.getDefault().country
                        if (TextUtils.isEmpty(country)) country = ""
                    }
                }
            } catch (e: Exception) {
                Logger.log(e)
                country = ""
            }
            params["cou"] = country!!
        }

        //long
        val now = System.currentTimeMillis()
        //String country_lang code
        val lang = Locale.getDefault().language + "_" + Locale.getDefault().country
        // Joins language and country, e.g. en_US, or en_ when the locale has no country.
        params["slan"] = lang

        //platform `pf` = android

        params["pf"] = "android"

        val os = Build.VERSION.SDK_INT.toString()
        params["os"] = os

        //brand
        val brand = StringUtil.normalize(Build.BRAND)
        params["brd"] = brand

        //mode
        val `mod` = StringUtil.normalize(Build.MODEL)
        params["mod"] = `mod`

        //string networkOperator
        if (context != null) {
            // A failed service lookup or operator read is logged and leaves isp as an empty
            // string.
            var telephonyManager: TelephonyManager? = null
            try {
                telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            } catch (e: Exception) {
                Logger.log(e)
            }
            var netWorkOperatory: String? = null
            if (telephonyManager != null) {
                try {
                    netWorkOperatory = telephonyManager.networkOperator
                } catch (e: Exception) {
                    Logger.log(e)
                }
            }
            params["isp"] = netWorkOperatory ?: ""
        }

        if (context != null) {
            val packageName = context.packageName
            params["pkg"] = packageName
        }
        val ar= AppJoint.service(ISpActivationDataReader::class.java)
        if (ar!=null){
            val id= ar.getDeviceId()
            // The remainder by 100 lies in -99..99 and abs makes it 0..99. For example, a hash of
            // -250 gives -50 and then 50; a null id gives 0.
            bucket = (Math.abs((id?.hashCode() ?: 0) % 100))
        }
        val blg = bucket
        if (blg != -1) {
            params["bucket"] = blg.toString()
        }
        // Runs on every fill; the check in addProvider keeps an equal provider from being listed
        // twice.
        addProvider(DefaultParamsProvider())

    }

}
