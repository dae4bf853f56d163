/*
 * Turns the add-to-playlist menu reply into an IPlaylistOption: one item per playlist listed, plus
 * the reply's top-level tracking params. parseResponse pulls the playlists array text and rejects
 * a missing or empty array with error -210000. It then reads each playlistAddToOptionRenderer into
 * an Item2. Each item holds the playlist's id and title, a privacy flag, and whether the playlist
 * already holds the selected video. It also holds the tracking params, api URL and edit endpoint
 * for both adding and removing.
 */
package com.ixvonex.extractor.dex.ytb.parse.playlistadd

import android.text.TextUtils
import com.ixvonex.extractor.base.ytb.model.IBaseResponse
import com.ixvonex.extractor.base.ytb.model.IPlaylistOption
import com.ixvonex.extractor.base.ytb.model.IPlaylistOptionItem
import com.ixvonex.extractor.base.ytb.model.param.IRequestPlaylistOptionParam
import com.ixvonex.extractor.dex.response.HttpResponse
import com.ixvonex.extractor.dex.response.ParseSuccess
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.ytb.parse.BaseParser
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import org.json.JSONArray
import org.json.JSONObject

class PlaylistOptionParser : BaseParser<IRequestPlaylistOptionParam, IPlaylistOption>() {

    /**
     * Holder for the parsed result; the item list keeps the order of the playlists in the reply.
     */
    class PlaylistOptions(
        override var createTrackingParams: String,
        override var optionItemList: List<IPlaylistOptionItem>
    ) : IPlaylistOption

    /**
     * One playlist row. The six trailing constructor values are not stored as they are but folded
     * into the add and remove endpoint objects below.
     */
    class Item2(
        override var id: String,
        override var title: String,
        override var isPrivacy: Boolean,
        override var isContains: Boolean,
        addTrackingParams: String,
        addUrl: String,
        addEndpoint: String,
        removeTrackingParams: String,
        removeUrl: String,
        removeEndpoint: String,
    ) : IPlaylistOptionItem {

        /**
         * Each endpoint object is built once, at construction, and its endpoint text goes through
         * trimBraces before it is stored.
         */
        override var addServiceEndpoint: IPlaylistOptionItem.IServiceEndpoint = object : IPlaylistOptionItem.IServiceEndpoint {
            override var trackingParams: String = addTrackingParams
            override var url: String = addUrl
            override var endpoint: String = YoutubeItemParser.trimBraces(addEndpoint)
        }

        override var removeServiceEndpoint: IPlaylistOptionItem.IServiceEndpoint = object : IPlaylistOptionItem.IServiceEndpoint {
            override var trackingParams: String = removeTrackingParams
            override var url: String = removeUrl
            override var endpoint: String = YoutubeItemParser.trimBraces(removeEndpoint)
        }
    }


    override fun createErrorResponse(
        code: Int,
        msg: String,
        response: String
    ): IBaseResponse<IPlaylistOption> {
        // Errors carry null as their data.
        return HttpResponse(code, msg, null, response)
    }

    override fun parseResponse(
        requestParam: IRequestPlaylistOptionParam,
        response: String
    ): IBaseResponse<IPlaylistOption> {
        val jsonObject = JSONObject(response)

        // The path yields the array as JSON text, which is parsed again below. A null or empty
        // string means the reply had no playlists.
        val addToPlaylistRenderer =
            JsonStrings.getByPath("contents.addToPlaylistRenderer.playlists", jsonObject)
        if (TextUtils.isEmpty(addToPlaylistRenderer)) {
            return createErrorResponse(-210000, "playlists is empty", jsonObject.toString())
        }

        val playlists = JSONArray(addToPlaylistRenderer)
        // An array that parses but holds no entries gets the same -210000 error, with the whole
        // reply attached.
        if (playlists.length() <= 0) {
            return createErrorResponse(-210000, "playlists is empty", jsonObject.toString())
        }


        val array = ArrayList<IPlaylistOptionItem>()
        val length = playlists.length()
        for (i in 0 until length) {
            // This shadows the outer jsonObject only inside the loop. getJSONObject throws if an
            // entry is not an object.
            val jsonObject = playlists.getJSONObject(i)
            val id = JsonStrings.getByPath("playlistAddToOptionRenderer.playlistId", jsonObject)
            val title = JsonStrings.getByPath("playlistAddToOptionRenderer.title.simpleText", jsonObject)
            val privacy = JsonStrings.getByPath("playlistAddToOptionRenderer.privacy", jsonObject)
            val containsSelectedVideos =
                JsonStrings.getByPath("playlistAddToOptionRenderer.containsSelectedVideos", jsonObject)

            val addClickTrackingParams =
                JsonStrings.getByPath("playlistAddToOptionRenderer.addToPlaylistServiceEndpoint.clickTrackingParams", jsonObject)
            val addUrl =
                JsonStrings.getByPath("playlistAddToOptionRenderer.addToPlaylistServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", jsonObject)
            val addEndpoint =
                JsonStrings.getByPath("playlistAddToOptionRenderer.addToPlaylistServiceEndpoint.playlistEditEndpoint", jsonObject)

            val removeClickTrackingParams =
                JsonStrings.getByPath("playlistAddToOptionRenderer.removeFromPlaylistServiceEndpoint.clickTrackingParams", jsonObject)
            val removeUrl =
                JsonStrings.getByPath("playlistAddToOptionRenderer.removeFromPlaylistServiceEndpoint.commandMetadata.webCommandMetadata.apiUrl", jsonObject)
            val removeEndpoint =
                JsonStrings.getByPath("playlistAddToOptionRenderer.removeFromPlaylistServiceEndpoint.playlistEditEndpoint", jsonObject)


            // isPrivacy is true only when privacy is PRIVATE, in any letter case. isContains is
            // true for any containsSelectedVideos value other than NONE, so an empty or missing
            // value also counts as containing the video.
            array.add(Item2(
                id,
                title,
                "PRIVATE".equals(privacy, true),
                !"NONE".equals(containsSelectedVideos, true),
                addClickTrackingParams,
                addUrl,
                addEndpoint,
                removeClickTrackingParams,
                removeUrl,
                removeEndpoint,
            ))
        }

        // This reads from the outer reply once the loop is done, and optString falls back to an
        // empty value when the field is absent.
        val trackingParams = jsonObject.optString("trackingParams")

        return ParseSuccess(
            PlaylistOptions(
                trackingParams,
                array
            )
        )
    }

    override fun parseMoreResponse(
        requestParam: IRequestPlaylistOptionParam,
        response: String
    ): IBaseResponse<IPlaylistOption> {
        // The options menu has no further pages, so this always returns error -210100.
        return createErrorResponse(-210100, "no more", "")
    }
}
