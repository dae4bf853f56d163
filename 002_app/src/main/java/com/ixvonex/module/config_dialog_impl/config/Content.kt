/*
 * Gson-mapped, parcelable dialog content: icon, title, button label, text, a close flag and a
 * nested Action. The Parcel constructor and writeToParcel must keep the same field order. canClose
 * is stored as one byte and action as a nested parcelable.
 */
package com.ixvonex.module.config_dialog_impl.config

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("button")
    val button: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("can_close")
    val canClose: Boolean,
    @SerializedName("action")
    val action: Action?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Action::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(button)
        parcel.writeString(text)
        // Parcel has no boolean writer used here, so the flag is encoded as a byte.
        parcel.writeByte(if (canClose) 1 else 0)
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(parcel)
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }
}
