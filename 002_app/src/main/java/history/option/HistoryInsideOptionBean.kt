/*
 * Holds one history option row: a string resource id for its label, and whether it is the Clear or
 * the Outlined option.
 */
package history.option

import app.demo.binding.BindableItem

class HistoryInsideOptionBean(
    val text: Int,
    val type: OptionType,
) : BindableItem {
    enum class OptionType {
        Clear,
        Outlined,
    }


    /**
     * Two beans are equal when both the label id and the type match. hashCode mixes the same two
     * fields as 31 * text + type.hashCode().
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryInsideOptionBean) return false

        if (text != other.text) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text
        result = 31 * result + type.hashCode()
        return result
    }


    override fun toString(): String {
        return StringBuilder()
            .append("HistoryInsideOptionBean(")
            .append("text=")
            .append(text)
            .append(", type=")
            .append(type)
            .append(")")
            .toString()
    }
}
