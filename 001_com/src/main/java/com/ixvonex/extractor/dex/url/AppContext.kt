package com.ixvonex.extractor.dex.url

import android.content.Context
import com.ixvonex.extractor.dex.ytb.parse.HotFixManager

/**
 * The host application's context, as the host's getter hands it over.
 */
object AppContext {
    @JvmStatic
    fun getContext(): Context = HotFixManager.getter.getContext()!!
}
