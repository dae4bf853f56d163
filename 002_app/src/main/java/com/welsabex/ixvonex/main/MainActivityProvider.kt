package com.welsabex.ixvonex.main

import android.app.Activity
import app.core2.ActivityProvider

/**
 * The host's activity for the modules (e.g. the quick-search bar's notification opens it).
 */
class MainActivityProvider : ActivityProvider {
    override fun getActivityClass(): Class<out Activity> = MainActivity::class.java
}
