/*
 * Holds the account's channel-creation state, read back with Gson from JSON stored under one prefs
 * key. The companion parses that JSON on demand and never caches it.
 */
package com.ixvonex.extractor.dex.ytb.parse.bean.account.channel

import android.text.TextUtils

import com.google.gson.annotations.SerializedName
import com.ixvonex.extractor.dex.url.GsonUtils
import com.ixvonex.extractor.dex.url.PrefsStore

import java.io.Serializable

class ChannelInfo : Serializable {


    @SerializedName("hasChannel")
    var hasChannel = false
    @SerializedName("creationToken")
    var creationToken: String = java.lang.String.valueOf("")
    @SerializedName("creationSource")
    var creationSource: String = java.lang.String.valueOf("")
    @SerializedName("creationClickTrackingParams")
    var creationClickTrackingParams: String = java.lang.String.valueOf("")
    @SerializedName("createToken")
    var createToken: String = java.lang.String.valueOf("")
    @SerializedName("createClickTrackingParams")
    var createClickTrackingParams: String = java.lang.String.valueOf("")

        companion object {

            // Reads the stored channel info JSON; falls back to an empty instance when nothing is stored
            fun channelInfo(): ChannelInfo {
                val channelInfoStr: String? = PrefsStore.getString("channel_info_ua_key")
                // isEmpty is true for both null and an empty string, so a never-written key gives
                // an instance with hasChannel false and all strings empty.
                return if (TextUtils.isEmpty(channelInfoStr))
                    ChannelInfo()
                else
                    GsonUtils.fromJson(channelInfoStr, ChannelInfo::class.java)
            }



            // Each call reads prefs and parses the JSON again, so it always reflects the latest
            // saved value.
            fun hasChannel(): Boolean {
                return channelInfo().hasChannel
            }
        }
}
