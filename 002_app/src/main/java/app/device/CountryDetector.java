/*
 * Works out an upper-case country code from the SIM, then the network, then the default or system
 * locale, and caches it in a static field. countrySource records which step supplied it: 0 none, 1
 * SIM, 2 network, 3 locale. A locale result of US or GB is replaced with OTHERS.
 */
package app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import androidx.core.os.LocaleListCompat;
import logging.Logger;

public class CountryDetector {
    public static String countryCode = "";
    public static int countrySource = 0;

    public static String detectCountry(Context context) {
        String str;
        String str3 = countryCode;
        // A non-empty cached code is returned at once; an empty one, left by a failed lookup,
        // makes the next call try again.
        if (!TextUtils.isEmpty(str3)) {
            return str3;
        }
        String str4 = "";
        int i = 0;
        countrySource = i;
        try {
            // Any exception in the lookup is logged and leaves the code empty.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            String simCountryIso = telephonyManager.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso)) {
                String upperCase = simCountryIso.toUpperCase(Locale.getDefault());
                countrySource = 1;
                str = upperCase;
            } else {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (!TextUtils.isEmpty(networkCountryIso)) {
                    String upperCase2 = networkCountryIso.toUpperCase(Locale.getDefault());
                    countrySource = 2;
                    str = upperCase2;
                } else {
                    // With neither a SIM nor a network country, the default Locale is tried, then
                    // the first locale of the system configuration.
                    String country = Locale.getDefault().getCountry();
                    if (TextUtils.isEmpty(country)) {
                        Configuration configuration = Resources.getSystem().getConfiguration();
                        // Configuration.getLocales exists from API 24; older releases offer only
                        // the single configuration.locale.
                        if (Build.VERSION.SDK_INT >= 24) {
                            LocaleList locales = configuration.getLocales();
                            country = LocaleListCompat.wrap(locales).get(i).getCountry();
                        } else {
                            country = LocaleListCompat.create(configuration.locale).get(i).getCountry();
                        }
                    }
                    if (!TextUtils.isEmpty(country)) {
                        String upperCase3 = country.toUpperCase(Locale.getDefault());
                        countrySource = 3;
                        str = upperCase3;
                    } else {
                        str = str4;
                    }
                }
            }
            str4 = str;
        } catch (Exception e) {
            Logger.INSTANCE.error((Throwable) e);
        }
        countryCode = str4;
        // Only the locale step is remapped. For example, an en_US locale with no SIM or network
        // country gives US with source 3, and the cached code becomes OTHERS; US from a SIM stays
        // US.
        if (countrySource == 3 && ("US".equalsIgnoreCase(str4) || "GB".equalsIgnoreCase(countryCode))) {
            countryCode = "OTHERS";
        }
        return countryCode;
    }
}
