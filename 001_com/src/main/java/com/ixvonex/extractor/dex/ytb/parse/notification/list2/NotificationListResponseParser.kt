/*
 * Turns the notification inbox JSON into NotificationItem objects. parseResponse walks the menu
 * sections of a first page, and parseMoreResponse reads the continuation items of a later page.
 * Both hand each item array to parseItems, which builds items and their menu options through
 * parseOptions. parseItems also writes the continuation token into ParseTagMap, which
 * NotificationListRequestBuilder reads for the next request and parseMoreResponse checks before
 * parsing. Error responses carry an empty list and the response text.
 */
package com.ixvonex.extractor.dex.ytb.parse.notification.list2

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItem
import com.ixvonex.extractor.base.ytb.model.notification.INotificationItemOption
import com.ixvonex.extractor.base.ytb.model.param.notification.IRequestNotificationListParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.url.ValueParser
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.ParseTagMap
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import com.ixvonex.extractor.dex.ytb.parse.bean.notification.NotificationItem
import com.ixvonex.extractor.dex.ytb.parse.bean.notification.NotificationItemOption
import org.json.JSONArray
import org.json.JSONObject

class NotificationListResponseParser :
    BaseParser<IRequestNotificationListParam, List<INotificationItem>>() {

    override fun createErrorResponse(
        errorCode: Int,
        msg: String,
        response: String
    ): IBaseResponse<List<INotificationItem>> {
        return HttpResponse(errorCode, msg, listOf<INotificationItem>(), response)
    }

    override fun parseResponse(
        requestParam: IRequestNotificationListParam,
        response: String
    ): IBaseResponse<List<INotificationItem>> {
        val responseJson = JSONObject(response)
        // The sections sit inside the popup menu of an openPopupAction; a missing path and an
        // empty array both give error -270000 with the whole response text.
        val sectionPath = "actions.openPopupAction.popup.multiPageMenuRenderer.sections"
        val sections = JsonStrings.getByPath(sectionPath, responseJson)
        if (TextUtils.isEmpty(sections)) {
            return createErrorResponse(
                -270000,
                "sections is empty", responseJson.toString()
            )
        }
        val sectionArray = JSONArray(sections)
        if (sectionArray.length() <= 0) {
            return createErrorResponse(
                -270000,
                "sectionArray is empty", responseJson.toString()
            )
        }
        val results = ArrayList<INotificationItem>()
        // Sections are read in order and their items are appended to one list. A section without
        // an items array is skipped instead of failing the page, so a page whose sections all lack
        // items yields ParseSuccess with an empty list.
        for (index in 0 until sectionArray.length()) {
            val json = sectionArray.optJSONObject(index)
            val items = JsonStrings.getByPath("multiPageMenuNotificationSectionRenderer.items", json)
            if (TextUtils.isEmpty(items)) {
                continue
            }
            val itemArray = JSONArray(items)
            if (itemArray.length() > 0) {
                val itemList = parseItems(requestParam.tabTag, itemArray)
                results.addAll(itemList)
            }
        }
        return ParseSuccess(results)
    }

    override fun parseMoreResponse(
        requestParam: IRequestNotificationListParam,
        response: String
    ): IBaseResponse<List<INotificationItem>> {
        // The stored token is checked before the body is parsed: if the previous page left no
        // ctoken, this returns -270100 with the raw response even when the body holds items.
        val ctoken = ParseTagMap.getInstance()["ctoken"] as? String
        if (TextUtils.isEmpty(ctoken)) {
            return createErrorResponse(
                -270100,
                "no more data", response
            )
        }
        val responseJson = JSONObject(response)
        // A later page delivers its entries under appendContinuationItemsAction instead of popup
        // sections; an absent or empty array gives error -270100.
        val items = JsonStrings.getByPath("actions.appendContinuationItemsAction.continuationItems", responseJson)
        if (TextUtils.isEmpty(items)) {
            return createErrorResponse(
                -270100,
                "items is empty", responseJson.toString()
            )
        }
        val itemArray = JSONArray(items)
        if (itemArray.length() <= 0) {
            return createErrorResponse(
                -270100,
                "itemArray is empty", responseJson.toString()
            )
        }
        val itemList = parseItems(requestParam.tabTag, itemArray)
        return ParseSuccess(itemList)
    }

    /**
     * Builds one NotificationItem per notificationRenderer entry, and stores continuation data
     * from every element it does not skip; tag picks the ParseTagMap key for the tracking params.
     */
    private fun parseItems(tag: String, array: JSONArray): List<INotificationItem> {
        val itemList = ArrayList<INotificationItem>()
        for (index in 0 until array.length()) {
            val jsonItem = array.optJSONObject(index)
            if (jsonItem.has("notificationRenderer")) {
                val avatarItems = "notificationRenderer.thumbnail.thumbnails"
                val avatar = YoutubeItemParser.parseThumbnailUrl(JsonStrings.getByPath(avatarItems, jsonItem))
                val imageItems = "notificationRenderer.videoThumbnail.thumbnails"
                val image = YoutubeItemParser.parseThumbnailUrl(JsonStrings.getByPath(imageItems, jsonItem))
                val desc = JsonStrings.getByPath("notificationRenderer.shortMessage.simpleText", jsonItem)
                val sentTime = JsonStrings.getByPath("notificationRenderer.sentTimeText.simpleText", jsonItem)

                // The type stays video when the navigation endpoint holds a watch videoId.
                // Otherwise it becomes comment and the id is read from
                // getCommentsFromInboxCommand; for example, an entry with only
                // getCommentsFromInboxCommand.videoId gives type comment and that id.
                var type = "video"
                val videoIdPath = "notificationRenderer.navigationEndpoint.watchEndpoint.videoId"
                var videoId = JsonStrings.getByPath(videoIdPath, jsonItem)
                if (TextUtils.isEmpty(videoId)) {
                    type = "comment"
                    val commentPath = "notificationRenderer.navigationEndpoint.getCommentsFromInboxCommand.videoId"
                    videoId = JsonStrings.getByPath(commentPath, jsonItem)
                }
                // Entries with neither id are dropped, and this continue also skips the
                // continuation bookkeeping below for that element.
                if (TextUtils.isEmpty(videoId)) {
                    continue
                }
                val isReadItems = "notificationRenderer.read"
                val isRead = JsonStrings.getByPath(isReadItems, jsonItem)
                // The recordClickEndpoint fields become recordUrl, clickTrackingParams and
                // recordEndpoint on the item; the navigation endpoint fields below become the
                // linked-comment fields.
                val recordUrl = JsonStrings.getByPath("notificationRenderer.recordClickEndpoint.commandMetadata.webCommandMetadata.apiUrl", jsonItem)
                val recordTrackingParams = JsonStrings.getByPath("notificationRenderer.recordClickEndpoint.clickTrackingParams", jsonItem)
                val recordInteractionsRequest = JsonStrings.getByPath("notificationRenderer.recordClickEndpoint.recordNotificationInteractionsEndpoint.serializedInteractionsRequest", jsonItem)

                val linkedCommentUrl = JsonStrings.getByPath("notificationRenderer.navigationEndpoint.commandMetadata.webCommandMetadata.apiUrl", jsonItem)
                val linkedCommentTrackingParams = JsonStrings.getByPath("notificationRenderer.navigationEndpoint.clickTrackingParams", jsonItem)
                val linkedCommentId = JsonStrings.getByPath("notificationRenderer.navigationEndpoint.getCommentsFromInboxCommand.linkedCommentId", jsonItem)

                val id = JsonStrings.getByPath("notificationRenderer.notificationId", jsonItem)
                val optionsItems = "notificationRenderer.contextualMenu.menuRenderer.items"
                val options = JsonStrings.getByPath(optionsItems, jsonItem)
                val optionList = parseOptions(options)

                val item = NotificationItem()
                item.type = type
                item.id = id
                item.avatar = avatar
                item.image = image
                item.sentTime = sentTime
                item.desc = desc
                item.videoId = videoId
                // videoUrl is rebuilt from the id, so comment notifications also point to the
                // watch page of their video.
                item.videoUrl = "https://www.youtube.com/watch?v=$videoId"
                // The read flag defaults to false when it is absent or not a boolean.
                item.isRead = ValueParser.parseBooleanOrDefault(isRead, false)
                item.recordUrl = recordUrl
                item.clickTrackingParams = recordTrackingParams
                item.recordEndpoint = recordInteractionsRequest
                item.linkedCommentUrl = linkedCommentUrl
                item.linkedCommentTrackingParams = linkedCommentTrackingParams
                item.linkedCommentId = linkedCommentId
                item.optionList = optionList
                itemList.add(item)
            }

            // remember the continuation data for loading the next page
            val loadMorePath = "continuationItemRenderer.continuationEndpoint.clickTrackingParams"
            val loadMoreTrackingParams = JsonStrings.getByPath(loadMorePath, jsonItem)
            val ctokenPath = "continuationItemRenderer.continuationEndpoint.getNotificationMenuEndpoint.ctoken"
            val ctoken = JsonStrings.getByPath(ctokenPath, jsonItem)
            // Every element that is not skipped above overwrites both keys, so the values left
            // after the loop come from the last such element. The tracking params are kept per tab
            // through the tag suffix, while ctoken uses one key shared by all tabs.
            ParseTagMap.getInstance()[ParseTagMap.tagContinuationPrefix + tag] = loadMoreTrackingParams
            ParseTagMap.getInstance()["ctoken"] = ctoken
        }

        return itemList
    }

    /**
     * Turns the contextual menu items JSON into options; an empty string gives an empty list, and
     * each option's title is its text runs joined together.
     */
    private fun parseOptions(options: String): List<INotificationItemOption> {
        val optionList = ArrayList<INotificationItemOption>()
        if (!TextUtils.isEmpty(options)) {
            val array = JSONArray(options)
            if (array.length() > 0) {
                for (index in 0 until array.length()) {
                    val json = array.optJSONObject(index)
                    val title = YoutubeItemParser.joinRunsText(JsonStrings.getByPath("menuServiceItemRenderer.text.runs", json))
                    val iconType = JsonStrings.getByPath("menuServiceItemRenderer.icon.iconType", json)
                    val trackingParams = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.clickTrackingParams", json)
                    val url = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.commandMetadata.webCommandMetadata.apiUrl", json)
                    // Both serialized fields come from notificationOptOutEndpoint;
                    // serializedOptOut is stored on its own, while the interactions request chosen
                    // below becomes the option's endpoint.
                    val serializedOptOut = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.notificationOptOutEndpoint.serializedOptOut", json)
                    val serializedRecordInteractionsRequest = JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.notificationOptOutEndpoint.serializedRecordInteractionsRequest", json)
                    // fall back to the record-interactions endpoint when the opt-out one has no request
                    val serializedInteractionsRequest = if (TextUtils.isEmpty(serializedRecordInteractionsRequest)) {
                        JsonStrings.getByPath("menuServiceItemRenderer.serviceEndpoint.recordNotificationInteractionsEndpoint.serializedInteractionsRequest", json)
                    } else {
                        serializedRecordInteractionsRequest
                    }
                    val item = NotificationItemOption()
                    item.title = title
                    item.iconType = iconType
                    item.clickTrackingParams = trackingParams
                    item.optionUrl = url
                    item.serializedOptOut = serializedOptOut
                    item.endpoint = serializedInteractionsRequest
                    optionList.add(item)
                }
            }
        }
        return optionList
    }

}
