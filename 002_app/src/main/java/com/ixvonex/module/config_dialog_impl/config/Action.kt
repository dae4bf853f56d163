/*
 * Gson-mapped, parcelable action made of a type string and a url. getActionType turns the type
 * into an ActionType by name, ignoring case.
 */
package com.ixvonex.module.config_dialog_impl.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.configdialog.ActionType

data class Action(
    @SerializedName("type")
    val type: String?,
    @SerializedName("url")
    val url: String?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, so both must change together.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    /**
     * Returns null when type is null or matches no constant. If two names match ignoring case, the
     * first declared wins.
     */
    fun getActionType(): ActionType? {
        for (action in ActionType.values()) {
            if (action.name.equals(type, ignoreCase = true)) {
                return action
            }
        }
        return null
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
