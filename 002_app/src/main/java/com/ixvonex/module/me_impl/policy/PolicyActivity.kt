/*
 * Opens a page whose address comes from the "key_url" extra, with the app language attached as a
 * lan query parameter.
 */
package com.ixvonex.module.me_impl.policy

import app.base.MvvmActivity
import app.binder.ScreenLifecycle
import app.ui.PageSource
import app.core2.LocaleUtil
import free.pure.youtube.advanced.tuber.R
import app.layout.LayoutConfig

internal class PolicyActivity : MvvmActivity(), PageSource {

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.a_, 33)

    override fun createViewModel(): ScreenLifecycle {
        return getActivityViewModel(PolicyViewModel::class.java, null).also {
            val intent = intent
            val url: String = intent.getStringExtra("key_url")!!
            // The separator depends on whether a query already exists: with language en, "page"
            // becomes "page?lan=en" and "page?a=1" becomes "page?a=1&lan=en".
            it.url = url + if (url.contains('?')) {
                "&lan=${LocaleUtil.getAppLanguage()}"
            } else {
                "?lan=${LocaleUtil.getAppLanguage()}"
            }
        }
    }

}
