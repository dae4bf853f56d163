/*
 * Serves review-control settings from the "control" review function, each with a default used when
 * unset: type 3, rank 24, order 5; isOpen is true only when the stored state string is "on".
 */
package app.action

class ReviewControl : ReviewFunction("control"), ActionState {
    companion object {
        private const val KEY_STATE = "control_state"
        private const val KEY_TYPE = "show_interval"
        private const val KEY_RANK = "unreview_show_interval"
        private const val KEY_ORDER = "max_show_count"
    }

    override fun getType(): Int =
        function.getInt(KEY_TYPE, 3)

    override fun isOpen(): Boolean {
        return "on" == function.getString(KEY_STATE, "off")
    }

    override fun getRank(): Int =
        function.getInt(KEY_RANK, 24)

    override fun getOrder(): Int =
        function.getInt(KEY_ORDER, 5)
}
