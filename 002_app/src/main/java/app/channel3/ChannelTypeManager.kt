/*
 * Builds a variant label from this build's channel, which is fixed here as "nongp", and the
 * channel that an earlier run saved in preferences. clearCache keeps that saved record up to date.
 * getVariantName joins the old and new channel names when they differ, and isPremium and
 * isDebugBuild both compare against "gp".
 */
package app.channel3

import android.text.TextUtils
import app.activation2.ISpActivationDataReader
import app.core2.IAppVariant

class ChannelTypeManager : IAppVariant {
    override fun getVariantName(): String {
            val string = IAppVariant.initialChannel.getString("last_channel_type", channelName)
            val lastChannelType: String = if (string == null) channelName else string
            val currentNongpPrefix = "nongp"
            val currentGPUser = "gp"
            // Example: a stored "gp" with the channel "nongp" gives "gp_nongp". A missing key
            // falls back to the channel itself and gives "nongp".
            val merge = when (lastChannelType) {
                currentGPUser -> // 升级logic: 上个版本是GP版本
                    if (channelName == currentNongpPrefix) {
                        currentGPUser + "_" + currentNongpPrefix
                    } else {
                        currentGPUser
                    }
                else ->
                    if (channelName == currentGPUser) {
                        // 本次为GOOGLE_PLAY_BUILD
                        currentNongpPrefix + "_" + currentGPUser
                    } else {
                        currentNongpPrefix
                    }
            }
            return merge
        }

    override fun isDebugBuild(): Boolean = channelName.equals("gp", ignoreCase = true)

    override fun isPremium(): Boolean = "gp" == getVariantName()

    private val channelName: String = "nongp"

    override fun getChannelName(): String = channelName

    override fun clearCache() {
        // The stored channel history is updated only for users the activation reader reports as
        // premium or new.
        if (!ISpActivationDataReader.getReader().isPremium() && !ISpActivationDataReader.getReader().isNewUser()) {
            return
        }
        val appVariantStore = IAppVariant.initialChannel
        val lastChannel = appVariantStore.getString("last_channel_type", null)

        if (TextUtils.isEmpty(lastChannel)) {
            appVariantStore.putString("last_channel_type", channelName)
            appVariantStore.putString("current_channel_type", channelName)
        } else if ("nongp" != lastChannel) {
            // The previous current channel becomes the last one, and then the build's channel is
            // written as current.
            val currentChannel = appVariantStore.getString("current_channel_type", channelName)!!
            appVariantStore.putString("last_channel_type", currentChannel)
            appVariantStore.putString("current_channel_type", channelName)
        }
    }
}
