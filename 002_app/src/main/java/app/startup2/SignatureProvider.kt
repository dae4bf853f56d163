/*
 * Supplies a key-value pair built from the content country and app language of app. Because app is
 * lateinit, it must be set before either getter is called. The key also embeds a version string
 * that the value lacks.
 */
package app.startup2

import android.app.Application
import app.config.AppModule
import app.config.KeyValue
import app.core2.LocaleUtil

class SignatureProvider : AppModule {

    override lateinit var app: Application

    override fun getService(): KeyValue = object : KeyValue {
        override fun getKey(): String =
            "____signature_2.7.0.11_" + LocaleUtil.getContentCountry(app) +
                "_" + LocaleUtil.getAppLanguage(app)
        override fun getValue(): String =
            "____signature_" + LocaleUtil.getContentCountry(app) +
                "_" + LocaleUtil.getAppLanguage(app)
    }
}
