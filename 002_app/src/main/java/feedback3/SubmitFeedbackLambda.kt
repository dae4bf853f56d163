/*
 * Sends feedback through FeedbackApi and reports success only when the response status equals 1.
 * An empty or null contact is left out of the request.
 */
package feedback3

import app.feedback.FeedbackApi
import network.ServiceLocator
import org.json.JSONObject

internal suspend fun submitFeedback(msg: String, contact: String?, fileNameList: List<String?>): Boolean {
    val params = mutableMapOf<String, String>().apply {
        put("msg", msg)
        contact?.takeIf {
            it.isNotEmpty()
        }?.let {
            put("whatsappid", it)
        }


        val extObj = JSONObject()

        // Non-empty names keep their list index as the key, so [a, null, b] becomes
        // {"0":"a","2":"b"}.
        fileNameList.forEachIndexed { index, s ->
            if (!s.isNullOrEmpty()) {
                extObj.put(index.toString(), s)
            }
        }

        put("ext_content", extObj.toString())
    }

    val service = ServiceLocator.getInstance().getService(FeedbackApi::class.java)
    val response = service.addFeedback(params)

    return response.status == 1
}
