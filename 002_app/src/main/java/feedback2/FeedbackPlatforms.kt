/*
 * Lazily reads the "platforms" string from the inherited function source, defaulting to "[]".
 */
package feedback2

class FeedbackPlatforms : FeedbackConfig("feedback_platform") {
    val platforms by lazy {
        function.getString("platforms", "[]")
    }
}
