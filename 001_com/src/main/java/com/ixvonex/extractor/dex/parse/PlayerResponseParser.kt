/*
 * Pulls the player response JSON string out of a JSON array response and returns it only when its
 * playabilityStatus.status is "OK". getPlayerResponse reads the string from one of two paths, then
 * passes it to checkPlayability. checkPlayability turns every other status into an exception whose
 * type depends on the status, so callers can choose how to react by catching a type.
 */
package com.ixvonex.extractor.dex.parse

import android.text.TextUtils
import com.ixvonex.extractor.dex.url.JsonStrings
import com.ixvonex.extractor.dex.playerresponse.error.AdultVideoException
import com.ixvonex.extractor.dex.playerresponse.error.ContentCheckException
import com.ixvonex.extractor.dex.playerresponse.error.PlayerResponseErrorException
import com.ixvonex.extractor.dex.ytb.parse.YoutubeItemParser
import org.json.JSONArray
import org.json.JSONObject

class PlayerResponseParser(private val response: String) {
    fun getPlayerResponse(): String {
        val jsonArray = JSONArray(response)
        // If "player.args.player_response" is null or empty, the "playerResponse" path is used
        // instead, even if it is empty too; checkPlayability then rejects that empty value.
        val playerResponse = JsonStrings.getByPath("player.args.player_response", jsonArray).let {
            if (TextUtils.isEmpty(it)) {
                JsonStrings.getByPath("playerResponse", jsonArray)
            } else {
                it
            }
        }
        return checkPlayability(playerResponse)
    }

    private fun checkPlayability(playerResponse: String?): String {
        if (TextUtils.isEmpty(playerResponse)) {
            throw PlayerResponseErrorException("NULL", "video player response is null")
        }
        // TextUtils.isEmpty is true for null, so the !! cannot fail here; malformed JSON still
        // throws JSONException from this constructor.
        val jo = JSONObject(playerResponse!!)
        val playabilityStatus = jo.optJSONObject("playabilityStatus")
        // A missing playabilityStatus object gives "NULL"; a present object without a status gives
        // "" from optString. Both fall through to the else branch.
        val status = playabilityStatus?.optString("status") ?: "NULL"
        val reason = playabilityStatus?.optString("reason") ?: "reason is null"
        val errorScreen = playabilityStatus?.optJSONObject("errorScreen")
        val playerErrorMessageRenderer = errorScreen?.optJSONObject("playerErrorMessageRenderer")
        val subreason = playerErrorMessageRenderer?.optJSONObject("subreason")
        var subReason = subreason?.optString("simpleText") ?: ""
        // When simpleText is absent, the sub-reason is built from the runs array, which is passed
        // to joinRunsText as its JSON text.
        if (TextUtils.isEmpty(subReason)) {
            subReason = YoutubeItemParser.joinRunsText(subreason?.optString("runs"))
        }
        when (status) {
            "OK" -> return playerResponse
            "LOGIN_REQUIRED" -> {
                // Both LOGIN_REQUIRED and AGE_CHECK_REQUIRED raise AdultVideoException, which
                // VideoInfoFetcher.fetchPlayerResponse answers by retrying through
                // RestrictedVideoFetcher.
                throw AdultVideoException(status, reason, subReason)
            }
            "UNPLAYABLE" -> {
                throw PlayerResponseErrorException(status, reason, subReason)
            }
            "CONTENT_CHECK_REQUIRED" -> {
                throw ContentCheckException(status, reason, subReason)
            }
            "AGE_CHECK_REQUIRED" -> {
                throw AdultVideoException(status, reason, subReason)
            }
            else -> {
                throw PlayerResponseErrorException(status, reason, subReason)
            }
        }
    }


}
