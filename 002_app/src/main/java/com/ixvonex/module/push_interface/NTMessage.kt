/*
 * Notification message model that Android components can pass to each other as a Parcelable.
 * writeToParcel and the parcel constructor use the same field order, starting with messageId and
 * priority. A change to one must be mirrored in the other, or later fields are read from the wrong
 * slots. Android rebuilds instances through the static CREATOR and NTMessageCreator.
 */
package com.ixvonex.module.push_interface

import android.os.Parcel
import android.os.Parcelable

class NTMessage() : Parcelable {

    var title: String? = null
    var body: String? = null
    var imageUrl: String? = null
    /**
     * Defaults to -1 and, unlike the other numeric fields, is non-null, so the parcel
     * constructor's !! throws if the stored value is missing or not an Int.
     */
    var priority: Int = -1
    var category: Int? = null
    var channelId: Int? = null
    var createdTime: Long? = null
    var expireTime: Long? = null
    var scheduleTime: Long? = null
    var targetUrl: String? = null
    var extra: String? = null
    var read: Boolean? = null
    var clicked: Boolean? = null

    /**
     * Set by the parcel constructor or by the code that builds the message; getMessageId throws
     * until then.
     */
    internal lateinit var messageId: String

    constructor(parcel: Parcel) : this() {
        // A null string becomes empty, so messageId is always initialised after unparcelling.
        messageId = parcel.readString() ?: ""
        priority = (parcel.readValue(Int::class.java.classLoader) as? Int)!!
        title = parcel.readString()
        body = parcel.readString()
        imageUrl = parcel.readString()
        // readValue and writeValue keep a type tag and preserve null, so nullable boxed fields
        // round-trip as null. A value of another type also becomes null through as?.
        category = parcel.readValue(Int::class.java.classLoader) as? Int
        channelId = parcel.readValue(Int::class.java.classLoader) as? Int
        createdTime = parcel.readValue(Long::class.java.classLoader) as? Long
        expireTime = parcel.readValue(Long::class.java.classLoader) as? Long
        scheduleTime = parcel.readValue(Long::class.java.classLoader) as? Long
        targetUrl = parcel.readString()
        extra = parcel.readString()
        read = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        clicked = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    fun getMessageId(): String {
        return messageId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // messageId must be initialised before writing, because reading an unset lateinit property
        // throws.
        parcel.writeString(messageId)
        parcel.writeValue(priority)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(imageUrl)
        parcel.writeValue(category)
        parcel.writeValue(channelId)
        parcel.writeValue(createdTime)
        parcel.writeValue(expireTime)
        parcel.writeValue(scheduleTime)
        parcel.writeString(targetUrl)
        parcel.writeString(extra)
        parcel.writeValue(read)
        parcel.writeValue(clicked)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = NTMessageCreator()
    }

    class NTMessageCreator : Parcelable.Creator<NTMessage> {
        override fun createFromParcel(parcel: Parcel): NTMessage {
            return NTMessage(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<NTMessage?> {
            return arrayOfNulls(size)
        }
    }
}
