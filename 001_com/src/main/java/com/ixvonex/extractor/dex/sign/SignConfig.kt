/*
 * Reads two millisecond durations from the JSON string stored under sign_config in the sign config
 * group, and parses that string again on every call.
 */
package com.ixvonex.extractor.dex.sign

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.hostimpl.IHotFixGetter
import org.json.JSONObject

object SignConfig {

  // Both values fall back to 300000 ms when no usable config is available.
  @JvmStatic
  fun getSignIntervalMillis(): Long {
    val str = getter?.getConfig("sign", "sign_config")
    if (TextUtils.isEmpty(str)) {
      return 300000
    }
    return try {
      // getLong also accepts a numeric string, and it throws when the key is absent, which lands
      // in the fallback below.
      JSONObject(str!!).getLong("sign_interval_time")
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
      300000
    }
  }

  @JvmStatic
  fun getSignOutOfTimeMillis(): Long {
    val str = getter?.getConfig("sign", "sign_config")
    if (TextUtils.isEmpty(str)) {
      return 300000
    }
    return try {
      JSONObject(str!!).getLong("sign_out_of_time")
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
      300000
    }
  }

  private var getter: IHotFixGetter? = null
}
