package com.ixvonex.module.me_impl.policy

import base.MvvmActivity
import app.binder.ScreenLifecycle
import locale.getAppLanguage
import app.ui.PageSource
import free.pure.youtube.advanced.tuber.R
import page.LayoutConfig

internal class PolicyActivity : MvvmActivity(), PageSource {

    override fun getLayoutConfig(): LayoutConfig = LayoutConfig(R.layout.a_, 33)

    override fun createViewModel(): ScreenLifecycle {
        return getActivityViewModel(PolicyViewModel::class.java).also {
            val intent = intent
            // The "key_url" extra must be present; a missing extra cannot be assigned to a
            // non-null String and creation fails.
            val url: String = intent.getStringExtra("key_url")
            // The language goes in as a query parameter, e.g. "a?x=1" gives "a?x=1&lan=…" and "a"
            // gives "a?lan=…".
            it.url = url + if (url.contains('?')) {
                "&lan=${getAppLanguage()}"
            } else {
                "?lan=${getAppLanguage()}"
            }
        }
    }

}
