/*
 * Value holder for a dialog's name, type, show flag and permission set; equality, hashing and the
 * text form all use these four fields.
 */
package app.dialog

class DialogLog(
    val dialogName: String,
    val dialogType: HelpSection,
    val show: Boolean,
    val permission: Set<SaveMode>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogLog) return false

        if (dialogName != other.dialogName) return false
        if (dialogType != other.dialogType) return false
        if (show != other.show) return false
        if (permission != other.permission) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dialogName.hashCode()
        result = 31 * result + dialogType.hashCode()
        // The Boolean adds 1 or 0, so two logs differing only in show hash differently; permission
        // uses Set equality and hashing, so element order does not matter.
        result = 31 * result + (if (show) 1 else 0)
        result = 31 * result + permission.hashCode()
        return result
    }

    override fun toString(): String {
        return "DialogLog(dialogName=$dialogName, dialogType=$dialogType," +
                " show=$show, permission=$permission)"
    }
}
