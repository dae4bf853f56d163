/*
 * Parses the account menu response into an AccountInfo that holds the name, email, photo, page id
 * and channel state. It scans the menu items for the ACCOUNT_BOX entry to learn whether a channel
 * exists and, if not, which creation token, source and click-tracking value to use. That
 * ChannelInfo is also saved to PrefsStore under "channel_info_ua_key", the key CreateChannelStep
 * later reads and extends. The header renderer is required, and without it an HttpResponse error
 * with null data is returned.
 */
package com.ixvonex.extractor.dex.ytb.parse.account.home

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IAccountInfo
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.param.IRequestHomeParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.GsonUtils
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.PrefsStore
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.bean.account.AccountInfo
import com.ixvonex.extractor.dex.ytb.parse.bean.account.channel.ChannelInfo
import org.json.JSONArray
import org.json.JSONObject

class HomeStep: BaseParser<IRequestHomeParam, IAccountInfo>() {
    override fun parseMoreResponse(requestParam: IRequestHomeParam, response: String): IBaseResponse<IAccountInfo> {
        // The account menu has no paging, so a request for more yields error -230100.
        return createErrorResponse(-230100, "no more", "")
    }

    override fun parseResponse(requestParam: IRequestHomeParam, response: String): IBaseResponse<IAccountInfo> {
        val jsonObject = JSONObject(response)
        val items = JsonStrings.getByPath("actions.openPopupAction.popup.multiPageMenuRenderer.sections.multiPageMenuSectionRenderer.items", jsonObject)
        // This runs before the header check, so the channel state may already be saved even when
        // the method then returns error -230000.
        val channelInfo = parseChannelInfo(items)

        val activeAccountHeader = JsonStrings.getByPath("actions.openPopupAction.popup.multiPageMenuRenderer.header.activeAccountHeaderRenderer", jsonObject)
        if (TextUtils.isEmpty(activeAccountHeader)) {
            return createErrorResponse(-230000, "activeAccountHeaderRenderer is empty", jsonObject.toString())
        }
        val jsonObject1 = JSONObject(activeAccountHeader)
        val name = JsonStrings.getByPath("accountName.simpleText", jsonObject1)
        val photo = JsonStrings.getByPath("accountPhoto.thumbnails.url", jsonObject1)
        val email = JsonStrings.getByPath("email.simpleText", jsonObject1)
        // The page id comes from the shared ParseTagMap instance, and a missing or non-String
        // value becomes an empty string.
        val pageId = ParseTagMap.getInstance()[ParseTagMap.pageIdKey] as? String ?: ""
        val accountInfo = AccountInfo()
            .apply {
                this.name = name
                this.email = email
                this.photo = photo
                this.pageId = pageId
                // The channel fields are copied as found. When no ACCOUNT_BOX entry was found,
                // they are the defaults of a fresh ChannelInfo.
                hasChannel = channelInfo.hasChannel
                creationToken = channelInfo.creationToken
                creationSource = channelInfo.creationSource
                creationClickTrackingParams = channelInfo.creationClickTrackingParams
                createToken = channelInfo.createToken
                createClickTrackingParams = channelInfo.createClickTrackingParams
            }
        return ParseSuccess(accountInfo)
    }

    private fun parseChannelInfo(items: String): ChannelInfo {
        // An empty items string returns a default ChannelInfo and saves nothing.
        if (TextUtils.isEmpty(items)) {
            return ChannelInfo()
        }
        val jsonArray = JSONArray(items)
        if (jsonArray.length() < 0) {
            return ChannelInfo()
        }
        var channelInfo = ChannelInfo()
        // Only the first ACCOUNT_BOX entry counts: it is saved and the loop stops. When no entry
        // matches, the default ChannelInfo is returned and nothing is saved.
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.optJSONObject(i)
            if ("ACCOUNT_BOX" == JsonStrings.getByPath("compactLinkRenderer.icon.iconType", jsonObject)) {
                val token = JsonStrings.getByPath("compactLinkRenderer.serviceEndpoint.channelCreationFormEndpoint.channelCreationToken", jsonObject)
                val browseId = JsonStrings.getByPath("compactLinkRenderer.navigationEndpoint.browseEndpoint.browseId", jsonObject)
                channelInfo = ChannelInfo()
                // No channel is assumed only when there is a creation token but no browse id. A
                // present browse id, or both values empty, counts as having a channel.
                if (TextUtils.isEmpty(browseId) && !TextUtils.isEmpty(token)) {
                    // no channel
                    channelInfo.hasChannel = false

                    val clickTrackingParams = JsonStrings.getByPath("compactLinkRenderer.serviceEndpoint.clickTrackingParams", jsonObject)
                    val creationSource = JsonStrings.getByPath("compactLinkRenderer.serviceEndpoint.channelCreationFormEndpoint.source", jsonObject)
                    channelInfo.creationToken = token
                    channelInfo.creationSource = creationSource
                    channelInfo.creationClickTrackingParams = clickTrackingParams
                } else {
                    // has channel
                    channelInfo.hasChannel = true
                }
                // The record written here holds only the fields set above, so its create token and
                // create click-tracking fields stay at their defaults.
                PrefsStore.saveString("channel_info_ua_key", GsonUtils.toJson(channelInfo))
                break
            }
        }
        return channelInfo
    }

    override fun createErrorResponse(code: Int, msg: String, response: String): IBaseResponse<IAccountInfo> {
        return HttpResponse(code, msg, null, response)
    }
}
